/*
 * Builds a simple prompt dialog from an inflated layout. The Builder collects a title, a message,
 * button text and an optional listener, and create() writes them into the layout's three text
 * views. Call the setters before create(), because it reads the fields at that moment. The single
 * button always closes the dialog after notifying the listener. The window background is made
 * transparent so the layout's own shape shows.
 */
package com.telteria.servicemanager.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telteria.servicemanager.R;

/**
 * 提示对话框：标题、内容和一个确定按钮
 */
public class LogoutDialog extends Dialog {

    public LogoutDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public LogoutDialog create() {
            final LogoutDialog dialog = new LogoutDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_logout, null);
            ((TextView) layout.findViewById(R.id.logout_title)).setText(title);
            ((TextView) layout.findViewById(R.id.logout_message)).setText(message);
            TextView positive = layout.findViewById(R.id.logout_positive);
            positive.setText(positiveButtonText);
            // The listener runs before dismiss and receives BUTTON_POSITIVE; with no listener set,
            // the click only closes the dialog.
            positive.setOnClickListener(v -> {
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });
            dialog.setContentView(layout);
            // getWindow can return null, so the transparent background is applied only when a
            // window exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
