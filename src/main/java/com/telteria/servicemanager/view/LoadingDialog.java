/*
 * Shows a loading indicator: a padded box holding a 40dp animated image, on a transparent window
 * with no dimming, which touches outside do not close. Only the single-argument constructor builds
 * this view. show makes the image visible and swallows any error, and dismiss hides the image
 * before closing.
 */
package com.telteria.servicemanager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdavo.alerts.UIUtils;
import com.telteria.servicemanager.R;

/**
 * 加载请求的对话框
 */
public class LoadingDialog extends Dialog {

    private LinearLayout linearLayout;
    private ImageView loadingView;

    public LoadingDialog(Context context) {
        super(context);
        // Dim amount 0 and clearing FLAG_DIM_BEHIND together keep the screen behind from
        // darkening. The transparent background leaves only dialog_bg visible.
        getWindow().setDimAmount(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(initView());
    }

    /**
     * initView is not called here, so no content view is set and loadingView stays null.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private LinearLayout initView() {
        int padding = UIUtils.dp2px(getContext(), 10);//整个布局的 paddeng 值
        int size = UIUtils.dp2px(getContext(), 40);//动画布局大小值

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setBackgroundResource(R.drawable.dialog_bg);

        // The WRAP_CONTENT and 0 given here are overwritten just below with a fixed square size.
        LinearLayout.LayoutParams layoutParamsWW = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        layoutParamsWW.width = size;
        layoutParamsWW.height = size;
        layoutParamsWW.gravity = Gravity.CENTER;

        loadingView = new ImageView(getContext());
        loadingView.setImageResource(R.drawable.load_anim);
        loadingView.setLayoutParams(layoutParamsWW);

        linearLayout.addView(loadingView);
        setCanceledOnTouchOutside(false);//设置点击view之外区域不消失
        return linearLayout;
    }

    @Override
    public void show() {
        //忽略显示时的异常
        try {
            // The image is set visible again because dismiss sets it to GONE.
            loadingView.setVisibility(View.VISIBLE);
            super.show();
        } catch (Throwable t) {
        }
    }

    @Override
    public void dismiss() {
        // The null check lets dismiss run for dialogs built by constructors that skip initView.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        super.dismiss();
    }

}
