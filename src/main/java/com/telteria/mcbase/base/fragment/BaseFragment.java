/*
 * Fragment base that joins the IBase loading, empty and error views through TipsProgressBinding
 * with the IToolbar calls through ToolbarUtil. Both helpers are created in onViewCreated, so those
 * methods work only from then on. It also supports a lazy first load: onResume calls onLazyLoad on
 * the first resume only, then clears isFirstLoad. Helpers add status-bar padding above the toolbar
 * and inflate a blank footer view.
 */
package com.telteria.mcbase.base.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.telteria.mcbase.base.IBase;
import com.telteria.mcbase.base.IToolbar;
import com.telteria.mcbase.base.TipsProgressBinding;
import com.telteria.mcbase.databinding.FooterSpaceBinding;
import com.telteria.mcbase.utils.toolbar.ToolbarUtil;
import com.blankj.utilcode.util.BarUtils;

public class BaseFragment extends Fragment implements IBase, IToolbar {
    protected Context mContext;
    private TipsProgressBinding mTipsBinding;
    private ToolbarUtil mToolbarUtil;
    /**
     * Public and volatile; setting it back to true makes the next onResume call onLazyLoad again.
     */
    public volatile boolean isFirstLoad = true;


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

        // Both helpers are built from the fragment once its view exists. Toolbar and tips calls
        // made earlier meet null fields.
        mTipsBinding = new TipsProgressBinding(this);
        mToolbarUtil = new ToolbarUtil(this);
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

    /**
     * 用于简写
     *
     * @param emptyDesc
     */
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
        // The cast requires handleTipsView to return a FrameLayout. Full width and wrap-content
        // height make it fit inside a list.
        FrameLayout layout = (FrameLayout) handleTipsView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        return layout;
    }

    @Override
    public void onWaitDialogDismiss() {

    }

    @Override
    public Toolbar getToolbar() {
        return mToolbarUtil.getToolbar();
    }

    @Override
    public void setToolbar(String title) {
        mToolbarUtil.setToolbar(title);
    }

    @Override
    public ToolbarUtil getToolbarUtil() {
        return mToolbarUtil;
    }

    @Override
    public void setToolbar(String title, boolean backFinish, View.OnClickListener rightActionListener) {
        mToolbarUtil.setToolbar(title, backFinish, rightActionListener);
    }

    @Override
    public void setToolbar() {
        // The no-argument form passes an empty title.
        mToolbarUtil.setToolbar("");
    }

    @Override
    public void setToolBar(String title, boolean showBack) {
        mToolbarUtil.setToolBar(title, showBack);
    }

    @Override
    public void setMenuTextColor(int textColor) {
        mToolbarUtil.setMenuTextColor(textColor);
    }

    @Override
    public void setToolbarTheme(boolean isDarkMode, int backgroundColor, int textColor, int naviIconColor, int menuTextColor) {
        mToolbarUtil.setToolbarTheme(isDarkMode, backgroundColor,
                textColor, naviIconColor, menuTextColor);
    }

    @Override
    public void setToolbarPositiveAction(String text, int textColor, View.OnClickListener listener) {
        // Maps the interface's positive action onto ToolbarUtil.initToolbarPositiveTextView.
        mToolbarUtil.initToolbarPositiveTextView(text, textColor, listener);
    }

    @Override
    public void setToolbarPositiveActionVersion(boolean version) {
        mToolbarUtil.setToolbarPositiveActionVersion(version);
    }

    /**
     * 设置 paddingTop
     */
    protected int setStartPaddingTop() {
        // Stays 0 below KITKAT, where no padding is added.
        int paddingTop = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Needs a toolbar that is already attached to a parent view.
            Toolbar toolbar = (Toolbar) getToolbar();
            View parentView = (View) toolbar.getParent();
            // Adds the status bar height to the parent's existing top padding, for example 8 + 24
            // = 32 px. Each call adds it again.
            paddingTop = parentView.getPaddingTop() + BarUtils.getStatusBarHeight();
            parentView.setPadding(parentView.getPaddingLeft(), paddingTop, parentView.getPaddingRight(), parentView.getPaddingBottom());
        }
        return paddingTop;
    }

    /**
     * 最底部加一条空白占位
     *
     * @return
     */
    public View getSpaceFooter() {
        // Inflated against the fragment's root view for layout params but not attached to it; the
        // caller adds the returned view where it is needed.
        FooterSpaceBinding inflate = FooterSpaceBinding.inflate(getLayoutInflater(), (ViewGroup) getView(), false);
        return inflate.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume triggers onLazyLoad. The flag is cleared after the call returns.
        if (isFirstLoad) {
            onLazyLoad();
            isFirstLoad = false;
        }
    }

    /**
     * 懒加载
     */
    public void onLazyLoad() {

    }

}
