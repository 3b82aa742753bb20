/*
 * Builds a themed dialog from a fixed layout that holds a title, two message lines, a confirm
 * button and a close control. Callers set texts and listeners on the nested Builder in any order,
 * then call create, which inflates the layout, binds the stored values and wires the clicks.
 * Closing the dialog also posts a state update to the server, then calls the caller's close
 * listener and dismisses.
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

import com.telteria.homedoctor.R;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalTaxDialog extends Dialog {

    public PersonalTaxDialog(Context context) {
        super(context);
    }

    public PersonalTaxDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PersonalTaxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds settings until create reads them; each setter returns the builder for chaining, and a
     * repeated call to the same setter overwrites the earlier value.
     */
    public static class Builder {
        private Context context;
        private String PersonalTax_message;
        private String PersonalTax_message1;
        private String PersonalTax_title;
        private String agreeText;
        private String disAgreeText;
        private OnClickListener positiveButtonClickListener, negativeButtonClickListener, closeButtonClickListener;
        private View contentView, layoutView;
        private ImageView icon;
        private int status;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the message using the given String.
         */
        public Builder setMessage(String message) {
            this.PersonalTax_message = message;
            return this;
        }

        public Builder setMessage1(String message) {
            this.PersonalTax_message1 = message;
            return this;
        }


        /**
         * Set the message using the given resource id.
         */
        public Builder setMessage(int message) {
            // The resource must be plain text: getText returns a styled CharSequence for marked-up
            // text, and the String cast then throws ClassCastException.
            this.PersonalTax_message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage1(int message) {
            this.PersonalTax_message1 = (String) context.getText(message);
            return this;
        }

        public Builder setIcon(int status) {
            this.status = status;
            return this;
        }

        /**
         * Set the title using the given resource id.
         */
        public Builder setTitle(int title) {
            this.PersonalTax_title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the title using the given String.
         */
        public Builder setTitle(String title) {
            this.PersonalTax_title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * create passes this listener the dialog and BUTTON_NEGATIVE after the state update has
         * been sent.
         */
        public Builder setCloseButtom(OnClickListener onClickListener){
            this.closeButtonClickListener = onClickListener;
            return this;
        }

        /**
         * Resource variant, with the same plain-text rule as setMessage(int).
         */
        public PersonalTaxDialog.Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.agreeText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public PersonalTaxDialog.Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.agreeText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public PersonalTaxDialog.Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.disAgreeText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public PersonalTaxDialog.Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.disAgreeText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public PersonalTaxDialog create() {
            // Each call inflates a fresh layout and builds a new dialog, so one builder can
            // produce several dialogs; layoutView is overwritten each time.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PersonalTaxDialog dialog = new PersonalTaxDialog(context, R.style.Dialog);


            layoutView = inflater.inflate(R.layout.dialog_personaltax, null);
            dialog.addContentView(layoutView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // set the dialog title
            ((TextView) layoutView.findViewById(R.id.personalTax_title)).setText(PersonalTax_title);
            // set the confirm button
            if (agreeText != null) {
                ((TextView) layoutView.findViewById(R.id.personalTax_agree)).setText(agreeText);
                // With text but no listener, the button shows but a click does nothing; without
                // agreeText, the button is hidden whatever the listener.
                if (positiveButtonClickListener != null) {
                    ((TextView) layoutView.findViewById(R.id.personalTax_agree)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Passes the dialog itself as the DialogInterface; this click does not
                            // dismiss, so the listener must do so if wanted.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }  else {
                // if no confirm button just set the visibility to GONE
                layoutView.findViewById(R.id.personalTax_agree).setVisibility(View.GONE);
            }
            // The close control is wired whatever the builder holds, and it always dismisses the
            // dialog.
            layoutView.findViewById(R.id.dialog_personaltax_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The body is a single "state" field holding 3; put throws only for a null
                        // name, so this catch is not reached with this constant key.
                        JSONObject jsonOBJ = new JSONObject();
                        try {
                            jsonOBJ.put("state",3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The request's outcome is not used: all three callbacks are empty, so the
                        // close listener and the dismissal below do not depend on success or
                        // failure.
                        NetWorkUtils.initNetWorkUtils(context).post(DevicesUtils.getCurrentUrl() + "/vbp-doctor/doctor/home/updateState",  jsonOBJ, new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String data, int id) {
                            }
                            @Override
                            public void onFailure(String code) {
                            }
                            @Override
                            public void onException(Exception e) {
                            }
                        });
                    if (closeButtonClickListener != null) {
                        closeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
            // set the content message
            if (PersonalTax_message != null) {
                ((TextView) layoutView.findViewById(R.id.personalTax_message)).setText(PersonalTax_message);
            }
            // A null message leaves the layout's own text in place rather than clearing it.
            if (PersonalTax_message1 != null) {
                ((TextView) layoutView.findViewById(R.id.personalTax_message1)).setText(PersonalTax_message1);
            }

            // Installs the same inflated view, now bound, as the dialog's content.
            dialog.setContentView(layoutView);

            return dialog;
        }
    }
}
