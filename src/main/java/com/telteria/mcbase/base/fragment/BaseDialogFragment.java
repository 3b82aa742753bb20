/*
 * DialogFragment base that shapes its window from overridable getters and forwards the IBase
 * loading, empty and error view calls to a TipsProgressBinding. onViewCreated creates that binding
 * and applies outside-touch cancelling and the window animation. onStart then sets a transparent
 * background, size, dim and gravity each time the dialog starts. Subclasses change the look by
 * overriding the width, height, dim, gravity, cancel and animation getters. The tips methods
 * depend on mTipsBinding, which is null until onViewCreated.
 */
package com.telteria.mcbase.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telteria.mcbase.base.IBase;
import com.telteria.mcbase.base.TipsProgressBinding;

public class BaseDialogFragment extends DialogFragment implements IBase {
    protected Context mContext;
    private TipsProgressBinding mTipsBinding;
    public static final String TAG = "Dialog";
    /**
     * Default dim level behind the dialog, on the 0 to 1 scale of
     * WindowManager.LayoutParams.dimAmount.
     */
    private static final float DEFAULT_DIMAMOUNT = 0.2f;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * 布局显示
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, so any tips method called before the view exists meets a null binding.
        mTipsBinding = new TipsProgressBinding(this);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        // getDialogAnimationRes returns 0 by default; subclasses return a style resource to
        // animate the window.
        dialog.getWindow().setWindowAnimations(getDialogAnimationRes());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            /**
             * dialog布局宽度自适应，dialog布局背景有圆角(drawable)背景需要设置背景透明色，否则不能达到预期效果
             */
            if (getDialogWidth() > 0) {
                layoutParams.width = getDialogWidth();
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            if (getDialogHeight() > 0) {
                layoutParams.height = getDialogHeight();
            } else {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            layoutParams.dimAmount = getDimAmount();
            layoutParams.gravity = getGravity();
            // The edited attributes take effect only once they are set back on the window.
            window.setAttributes(layoutParams);
        }

    }


    /**
     * Shows under getFragmentTag, which is "Dialog" unless a subclass overrides it.
     */
    public void showNow(@NonNull FragmentManager manager) {
        showNow(manager, getFragmentTag());
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, String tag) {

        //增加判断避免重复add的报错
        if (isResumed()) {
            // While the fragment is resumed it is already showing, so a second call returns
            // instead of adding it again.
            return;
        }

        super.showNow(manager,tag);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * Override to give each dialog type its own tag for showNow(FragmentManager).
     */
    public String getFragmentTag() {
        return TAG;
    }

    public float getDimAmount() {
        return DEFAULT_DIMAMOUNT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean isCancelableOutside() {
        return true;
    }

    protected int getDialogAnimationRes() {
        return 0;
    }

    @Override
    public void showLoadingDialog() {
        mTipsBinding.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String s) {
        mTipsBinding.showLoadingDialog(s);
    }

    @Override
    public void hideLoadingDialog() {
        mTipsBinding.hideLoadingDialog();
    }

    @Override
    public void showLoadingView() {
        mTipsBinding.showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        mTipsBinding.hideLoadingView();
    }


    @Override
    public void showErrorView(int resource, String title, String desc, View.OnClickListener clickListener) {
        mTipsBinding.showErrorView(resource, title, desc, clickListener);
    }

    @Override
    public void showDefaultEmptyView(String emptyDesc) {
        mTipsBinding.showDefaultEmptyView(emptyDesc);
    }

    @Override
    public void showDefaultNetworkErrView(View.OnClickListener clickListener) {
        mTipsBinding.showDefaultNetworkErrView(clickListener);
    }

    @Override
    public void hideErrView() {
        mTipsBinding.hideErrView();
    }

    @Override
    public void setTipsProgressBindParentViewId(int parentViewId) {
        mTipsBinding.setTipsProgressBindParentViewId(parentViewId);
    }

    @Override
    public View handleTipsView() {
        return mTipsBinding.handleTipsView();
    }

    public View handleTipsViewToRecycleView() {
        // The cast requires handleTipsView to return a FrameLayout. The view is then given full
        // width and wrap-content height, sized to sit inside a list.
        FrameLayout layout = (FrameLayout) handleTipsView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        return layout;
    }
    /**
     * Empty hook for subclasses.
     */
    @Override
    public void onWaitDialogDismiss() {

    }

}
