/*
 * Stand-in for material-dialogs 0.9's MaterialDialog (com.afollestad.materialdialogs), served only
 * on the old support library (2.x and later are another API): an AlertDialog with a title, an
 * optional negative button and a horizontal progress bar showing "progress/max" in the given
 * number format (and the percentage), in the widget colour.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Built on the platform AlertDialog here, so the title, button and progress layout are the
 * platform's, while the library's dialog extends Dialog and lays out its own title, buttons and
 * content.
 */
public class MaterialDialog extends AlertDialog {
    private final Builder builder;
    private ProgressBar progressBar;
    private TextView numberText;
    private TextView percentText;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (dialog, which) -> {
                if (builder.onNegative != null) {
                    builder.onNegative.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
        if (builder.hasProgress) {
            Context context = builder.context;
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad / 2, pad, pad / 2);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            progressBar.setMax(builder.max);
            if (builder.widgetColor != null) {
                progressBar.setProgressTintList(ColorStateList.valueOf(builder.widgetColor));
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            layout.addView(progressBar);
            if (builder.showMinMax && !builder.indeterminate) {
                LinearLayout row = new LinearLayout(context);
                percentText = new TextView(context);
                numberText = new TextView(context);
                numberText.setGravity(Gravity.END);
                row.addView(percentText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                row.addView(numberText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                layout.addView(row);
            }
            setView(layout);
            showProgress();
        }
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
        showProgress();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        showProgress();
    }

    private void showProgress() {
        if (numberText == null) {
            return;
        }
        int max = progressBar.getMax();
        int progress = progressBar.getProgress();
        numberText.setText(String.format(Locale.getDefault(), builder.progressNumberFormat, progress, max));
        // The percentage is truncated to a whole number here, so progress 2 of max 3 shows 66%.
        // The library instead formats the fraction with a percent NumberFormat, which rounds it to
        // 67%.
        percentText.setText((max > 0 ? progress * 100 / max : 0) + "%");
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence negativeText;
        private SingleButtonCallback onNegative;
        private boolean hasProgress;
        private boolean indeterminate;
        private int max;
        private boolean showMinMax;
        private String progressNumberFormat = "%1d/%2d";
        private Integer widgetColor;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.hasProgress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            this.showMinMax = showMinMax;
            return this;
        }

        public Builder progressNumberFormat(String format) {
            this.progressNumberFormat = format;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
