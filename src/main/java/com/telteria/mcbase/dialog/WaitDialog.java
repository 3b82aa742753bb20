/*
 * Transparent, non-dimming loading dialog that shows the McLoadingLayout view with its progress
 * text visible. Only the single-argument constructor sets up the window and inflates the layout;
 * the themed and cancelable constructors leave binding null and add no content. show catches any
 * exception thrown while displaying, so a failed display never reaches the caller.
 */
package com.telteria.mcbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.telteria.mcbase.databinding.McLoadingLayoutBinding;

public class WaitDialog extends Dialog {

    private McLoadingLayoutBinding binding;

    /**
     * release, onPause and onResume are empty hooks that have no effect when called.
     */
    public void release() {
    }

    /**
     * Shows the dialog.
     */
    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public WaitDialog(Context context) {
        super(context);
        // A dim amount of 0 together with clearing FLAG_DIM_BEHIND keeps the screen behind
        // undarkened, and the transparent background leaves only the layout itself visible.
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding=McLoadingLayoutBinding.inflate(getLayoutInflater());
        binding.tvTipsProgress.setVisibility(View.VISIBLE);
        setContentView(binding.getRoot());
    }

    public WaitDialog(final Context context, final int theme) {
        super(context, theme);
    }

    protected WaitDialog(final Context context, final boolean cancelable,
                            final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Closes the dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
