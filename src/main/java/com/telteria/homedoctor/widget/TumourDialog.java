/*
 * Builds a styled dialog through a chained Builder: setters record a title, an HTML message or a
 * custom body view, an icon status and up to two button texts with listeners, and create()
 * inflates the dialog_tumour layout, fills its views and hides any icon or button that was not
 * configured. The dialog comes back unshown, so the caller still calls show(). Button listeners
 * and, once a message was set before create(), the message text are read from the builder's fields
 * only at click or attach time, so later setter calls on the same builder still change an already
 * created dialog.
 */
package com.telteria.homedoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.telteria.homedoctor.R;
import com.zzhoujay.richtext.RichText;

public class TumourDialog extends Dialog {

    public TumourDialog(Context context) {
        super(context);
    }

    /**
     * Builder.create() uses this constructor with the Dialog style resource so the window gets
     * that theme.
     */
    public TumourDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TumourDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private String tumour_title;
        private String tumour_message;
        private String agreeText;
        private String disAgreeText;
        /**
         * Assigned by create() to the freshly inflated layout and overwritten on every call.
         */
        private View dialogView;
        //提示图标  0:没有图标，1:开启图标  2：失败图标
        private int status = 0;

        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private ImageView icon;

        /**
         * The context supplies the strings for the int setters and the inflater and Glide requests
         * used in create().
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the tumour_message display in the dialog
         * @param tumour_message
         * @return
         */
        public Builder setMessage(String tumour_message){
            this.tumour_message = tumour_message;
            return this;
        }

        /**
         * The resource must be plain text, because getText returns a CharSequence that is cast to
         * String; the same holds for every int setter here.
         */
        public Builder setMessage(int message){
            this.tumour_message =(String) context.getText(message);
            return this;
        }
        /**
         * Set the icon status of the dialog
         * @return
         */
        public Builder setIcon(int status){
            this.status = status;
            return this;
        }

        /**
         * Set the tumour_title display in the dialog
         * @param title
         * @return
         */
        public Builder setTitle(int title){
            tumour_title = (String) context.getText(title) ;
            return this;
        }

        public Builder setTitle(String title){
            this.tumour_title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a tumour_message is set, the contentView is not added
         * @param view
         * @return
         */
        public Builder setContentView(View view){
            this.contentView = view;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         * @param agreeText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int agreeText,OnClickListener listener){
            this.agreeText = (String) context.getText(agreeText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String agreeText,OnClickListener listener){
            this.agreeText = agreeText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(int disAgreeText,OnClickListener listener){
            this.disAgreeText = (String) context.getText(disAgreeText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String disAgreeText,OnClickListener listener){
            this.disAgreeText = disAgreeText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         * @return
         */
        public  TumourDialog create(){
            // Each call inflates a new layout and makes a new dialog; the builder keeps its
            // values.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final TumourDialog dialog = new TumourDialog(context, R.style.Dialog);
            // Inflated without a parent, so the layout parameters come from the addContentView
            // call below, not from the layout root.
            dialogView = inflater.inflate(R.layout.dialog_tumour,null);
            //add custome view to dialog
            dialog.addContentView(dialogView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            //set the dialog script
            ((TextView)dialogView.findViewById(R.id.tumour_title)).setText(tumour_title);
            // Status 0 uses GONE so the icon takes no space; 1 and 2 make it visible and load a
            // mipmap through Glide, center-cropped into the view.
            if(status == 0) {
                dialogView.findViewById(R.id.tumour_icon).setVisibility(View.GONE);
            } else if(status == 1) {
                dialogView.findViewById(R.id.tumour_icon).setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.dialog_tumour_open_icon).transform(new CenterCrop()).into(((ImageView)dialogView.findViewById(R.id.tumour_icon)));
            } else if(status == 2) {
                dialogView.findViewById(R.id.tumour_icon).setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.dialog_tumour_faile_icon).transform(new CenterCrop()).into(((ImageView)dialogView.findViewById(R.id.tumour_icon)));
            }
            // A null text hides the button; a text without a listener shows a button with no click
            // handler.
            if(agreeText != null){
                ((TextView)dialogView.findViewById(R.id.tumour_agree)).setText(agreeText);
                if(positiveButtonClickListener != null)
                    ((TextView)dialogView.findViewById(R.id.tumour_agree))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener receives the dialog and BUTTON_POSITIVE; the
                                    // click does not dismiss the dialog, so the listener must call
                                    // dismiss() if it should close.
                                    positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                                }
                            });
            }else{
                dialogView.findViewById(R.id.tumour_agree).setVisibility(View.GONE);
            }
            if(disAgreeText != null){
                ((TextView)dialogView.findViewById(R.id.tumour_disagree)).setText(disAgreeText);
                if(negativeButtonClickListener != null)
                    ((TextView)dialogView.findViewById(R.id.tumour_disagree)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same contract as the positive button, with BUTTON_NEGATIVE.
                            negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
            }else{
                dialogView.findViewById(R.id.tumour_disagree).setVisibility(View.GONE);
            }
            // The message wins over contentView. The message text is rendered as HTML by RichText,
            // rendered each time the dialog shows, bound to the dialog and cleared when it closes.
            if(tumour_message != null){
                //set the content message
                //支持html标签
                dialogView.findViewById(R.id.tumour_message).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // tumour_message is read from the builder on each attach, so the value set
                        // last on the builder is the one rendered, with the border turned off.
                        RichText.from(tumour_message).bind(dialog).showBorder(false).size(Integer.MAX_VALUE,Integer.MIN_VALUE).into((TextView) v);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        RichText.clear(dialog);
                    }
                });
            }else if(contentView != null){
                //if no message set
                //add the contentView to the dialog body
                ((LinearLayout)dialogView.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout)dialogView.findViewById(R.id.content))
                        .addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Makes dialogView the window content once all its children are configured.
            dialog.setContentView(dialogView);
            return dialog;
        }
    }

}
