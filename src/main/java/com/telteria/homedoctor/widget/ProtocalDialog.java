/*
 * Builds a themed agreement dialog with a message area, an agree button and a disagree button. The
 * nested Builder stores texts, listeners and an optional content view. create inflates a fixed
 * layout, shows or hides each button depending on whether its text was set, and fills the body
 * with either the message, whose links respond to taps, or the custom view.
 */
package com.telteria.homedoctor.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.telteria.homedoctor.R;

public class ProtocalDialog extends Dialog {

    public ProtocalDialog(Context context) {
        super(context);
    }

    public ProtocalDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ProtocalDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters only store values and return the builder; no view is touched until create.
     */
    public static class Builder {
        private Context context;
        private SpannableStringBuilder protocal_message;
        private String protocal_title;
        private String agreeText;
        private String disAgreeText;

        private ImageView protocalAnimView;
        private NestedScrollView protocalScroll;
        private TranslateAnimation translateAni;
        private ObjectAnimator translationY;

        private OnClickListener netuarlButtonClickListener,positiveButtonClickListener, negativeButtonClickListener;
        private View contentView, layoutView;
        /**
         * Keyframe values, in pixels, for the translationY animator that create builds: 0, 60,
         * 120, 180, then back to 120, over 2000 ms.
         */
        private float [] x = {0, 60, 120, 180, 120};

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the message using the given text.
         */
        public Builder setMessage(SpannableStringBuilder message) {
            this.protocal_message = message;
            return this;
        }

        /**
         * Set the message using the given resource id.
         */
        public Builder setMessage(int message) {
            // Wraps the resource text in a SpannableStringBuilder, so styling and spans in the
            // resource are kept, unlike in the String-cast setters.
            this.protocal_message = new SpannableStringBuilder(context.getText(message));
            return this;
        }

        /**
         * Set the title using the given resource id.
         */
        public Builder setTitle(int title) {
            // The resource must be plain text: getText returns a styled CharSequence for marked-up
            // text, and the String cast then throws ClassCastException.
            this.protocal_title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the title using the given String.
         */
        public Builder setTitle(String title) {
            this.protocal_title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the contentView is not added to the Dialog...
         */
        public Builder setContentView(View v) {
            // Used only when no message is set; create then replaces the children of the layout's
            // content container with this view, sized -1 by -1, which is MATCH_PARENT in both
            // directions.
            this.contentView = v;
            return this;
        }

        public ProtocalDialog.Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.agreeText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public ProtocalDialog.Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.agreeText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public ProtocalDialog.Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.disAgreeText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public ProtocalDialog.Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.disAgreeText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ProtocalDialog create() {
            translationY = ObjectAnimator.ofFloat(protocalAnimView, "translationY", x);
            translationY.setDuration(2000);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ProtocalDialog dialog = new ProtocalDialog(context, R.style.Dialog);


            layoutView = inflater.inflate(R.layout.dialog_protocal, null);
            dialog.addContentView(layoutView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (agreeText != null) {
                ((TextView) layoutView.findViewById(R.id.protocal_agree)).setText(agreeText);
                // A button with text but no listener is shown yet does nothing on click; a button
                // with no text is hidden.
                if (positiveButtonClickListener != null) {
                    ((TextView) layoutView.findViewById(R.id.protocal_agree)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The click does not dismiss; the listener receives the dialog and
                            // BUTTON_POSITIVE and must dismiss it itself.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }  else {
                // if no confirm button just set the visibility to GONE
                layoutView.findViewById(R.id.protocal_agree).setVisibility(View.GONE);
            }
            // set the cancel button
            if (disAgreeText != null) {
                ((TextView) layoutView.findViewById(R.id.protocal_disagree)).setText(disAgreeText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layoutView.findViewById(R.id.protocal_disagree)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Same rule for the negative side, reported as BUTTON_NEGATIVE.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layoutView.findViewById(R.id.protocal_disagree).setVisibility(View.GONE);
            }

            // set the content message
            if (protocal_message != null) {
                TextView textView = (TextView) layoutView.findViewById(R.id.protocal_message);
                // LinkMovementMethod lets ClickableSpans in the message respond to taps, which is
                // why the message is kept as spannable text.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                ((TextView) layoutView.findViewById(R.id.protocal_message)).setText(protocal_message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layoutView.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layoutView.findViewById(R.id.content)).addView(contentView, new LinearLayout.LayoutParams(-1, -1));
            }

            // Texts and listeners are bound on layoutView before it becomes the content, so the
            // dialog opens already filled.
            dialog.setContentView(layoutView);

            return dialog;
        }

    }
}
