/*
 * Builds a dialog from the McDialogBase2 layout through its Builder: the setters only store
 * values, and create inflates the layout and applies them all in one pass. A custom content view
 * replaces the message text. Each button shows only when its text is non-null, and the divider
 * only when both show. The window background is made transparent, so the layout's own background
 * is what appears.
 */
package com.telteria.mcbase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.telteria.mcbase.databinding.McDialogBase2Binding;

/**
 * 通用弹框：标题、内容（文字或自定义 View）、一到两个按钮
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true, so a tap outside closes the dialog unless this is set to false.
         */
        private boolean canceledOnTouchOutside = true;
        /**
         * Off by default; the close icon only dismisses and never calls either button listener.
         */
        private boolean showCloseButton;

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

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setShowCloseButton(boolean show) {
            this.showCloseButton = show;
            return this;
        }

        /**
         * Each call builds a new dialog and binding from the stored values, so one Builder can
         * create several dialogs. A content view can sit in only one parent, though, so each call
         * moves it into the newest dialog.
         */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            McDialogBase2Binding binding = McDialogBase2Binding.inflate(dialog.getLayoutInflater());
            binding.tvTitle.setText(title);
            // A null or empty title hides the title row; the message is set as given, with no such
            // check.
            binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            if (contentView != null) {
                binding.tvContent.setVisibility(View.GONE);
                // A View can have only one parent, and addView throws IllegalStateException for a
                // child that already has one, as when the same view was shown by an earlier
                // dialog; detaching it first avoids that.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                binding.llContent.addView(contentView);
            } else {
                binding.tvContent.setText(message);
            }
            binding.tvPositive.setText(positiveText);
            // Only null hides the button; an empty string still shows it, blank.
            binding.tvPositive.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
            // A listener replaces the default dismiss, so it must dismiss the dialog itself if the
            // tap should close it. Without a listener the tap just dismisses.
            binding.tvPositive.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            binding.tvNegative.setText(negativeText);
            binding.tvNegative.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
            binding.tvNegative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });
            // The vertical line sits between two buttons, so it shows only when both texts are
            // non-null.
            binding.viewLineV.setVisibility(positiveText != null && negativeText != null ? View.VISIBLE : View.GONE);
            binding.ivClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
            binding.ivClose.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(binding.getRoot());
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // getWindow can return null, hence the check before setting the background.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
