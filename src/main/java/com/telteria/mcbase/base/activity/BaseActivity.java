/*
 * Base activity that locks the screen to portrait and injects ARouter route extras. It forwards
 * every loading, error-view and toolbar call to two helpers built in onCreate, so those calls only
 * work after onCreate has run. Once setAutoHideInput(true) is set, a touch that lands outside the
 * focused EditText hides the soft keyboard. On its first resume it creates an OnlineUserPresenter
 * and requests user info, unless setRequestUserInfo(false) came first. The presenter reports back
 * through onGetUserInfoSuccess or onGetUserInfoFailure and is released in onDestroy.
 */
package com.telteria.mcbase.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.base.IBase;
import com.telteria.mcbase.base.IToolbar;
import com.telteria.mcbase.base.TipsProgressBinding;
import com.telteria.mcbase.bean.OnlineUserInfo;
import com.telteria.mcbase.databinding.FooterSpaceBinding;
import com.telteria.mcbase.utils.toolbar.ToolbarUtil;
import com.telteria.mcbase.utils.user.OnlineUserContract;
import com.telteria.mcbase.utils.user.OnlineUserPresenter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

public class BaseActivity extends AppCompatActivity implements IBase , IToolbar, OnlineUserContract.View {
    /**
     * Built in onCreate with this activity; every toolbar method and both setTitle overrides
     * delegate to it.
     */
    private ToolbarUtil mToolbarUtil;
    /**
     * Built in onCreate; all loading, error and empty-view methods delegate to it.
     */
    private TipsProgressBinding mTipsBinding;


    /**
     * Stays null until the first onResume with user info enabled, which is why getOnlineUserInfo
     * and onDestroy check for null.
     */
    private OnlineUserPresenter mOnlineUserPresenter;
    /**
     * Read by dispatchTouchEvent on every touch; false by default.
     */
    private boolean autoHideInput;
    /**
     * Only read in onResume, so turning it off must happen before the first resume, for example in
     * a subclass onCreate.
     */
    private boolean enableRequestUserInfo = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //手机设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The portrait request above goes through the overridden setRequestedOrientation, so an
        // exception there is swallowed and onCreate still reaches this call.
        super.onCreate(savedInstanceState);
        // ARouter fills this activity's @Autowired fields from the launching intent, so subclass
        // code that runs after super.onCreate already sees the injected values.
        ARouter.getInstance().inject(this);
        mTipsBinding = new TipsProgressBinding(this);
        mToolbarUtil = new ToolbarUtil(this);
    }

    /**
     * 开启点击空白区域，隐藏输入文件
     * @param enabled boolean
     */
    public void setAutoHideInput(boolean enabled) {
        autoHideInput = enabled;
    }

    /**
     * 设置是否需要用户信息，默认需要
     */
    public void setRequestUserInfo(boolean enable) {
        enableRequestUserInfo = enable;
    }



    /**
     * 显示加载dialog
     */
    @Override
    public void showLoadingDialog() {
        LogUtils.i("showLoadingDialog");
        mTipsBinding.showLoadingDialog();
    }

    /**
     * 显示带文字的加载dialog
     *
     * @param text {@link String} 提示文字
     */
    @Override
    public void showLoadingDialog(String text) {
        mTipsBinding.showLoadingDialog(text);
    }

    @Override
    public void hideLoadingDialog() {
        mTipsBinding.hideLoadingDialog();
    }

    /**
     * 显示默认loading View
     */
    @Override
    public void showLoadingView() {
        mTipsBinding.showLoadingView();
    }

    /**
     * 隐藏默认loading View
     */
    @Override
    public void hideLoadingView() {
    mTipsBinding.hideLoadingView();

    }


    /**
     * 展示错误提示
     *
     * @param imageId         {@link Integer}
     * @param errorTitle      {@link String}
     * @param errorContent    {@link String}
     * @param contentClickEvent 提示布局点击事件
     */
    @Override
    public void showErrorView(int imageId, String errorTitle, String errorContent, View.OnClickListener contentClickEvent) {
        mTipsBinding.showErrorView(imageId, errorTitle, errorContent, contentClickEvent);
    }

    /**
     * 展示空列表提示
     *
     * @param errorContent {@link String}
     */
    @Override
    public void showDefaultEmptyView(String errorContent) {
        mTipsBinding.showDefaultEmptyView(errorContent);
    }

    /**
     * 展示网络错误提示
     *
     * @param contentClickEvent 提示布局点击事件
     */
    @Override
    public void showDefaultNetworkErrView(View.OnClickListener contentClickEvent) {
        mTipsBinding.showDefaultNetworkErrView(contentClickEvent);
    }

    /**
     * 隐藏error提示
     */
    @Override
    public void hideErrView() {
       mTipsBinding.hideErrView();
    }

    /**
     * 设置默认loading的parent视图的id
     */
    @Override
    public void setTipsProgressBindParentViewId(@IdRes int parentId) {
       mTipsBinding.setTipsProgressBindParentViewId(parentId);
    }

    /**
     * 刷新与加载view
     *
     * @return {@link View}
     */
    @Override
    public View handleTipsView() {
        return mTipsBinding.handleTipsView();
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
    public void setToolbar(String title, boolean isShowBack, View.OnClickListener backListener) {
        mToolbarUtil.setToolbar(title, isShowBack, backListener) ;
    }

    @Override
    public void setToolbar() {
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

    /**
     * 设置toolbar主题
     *
     * @param setStatusBar 是否与status连通
     * @param toolbarBgRes 背景色
     * @param statusBarRes 状态栏颜色
     * @param navigationIconRes 返回按钮（图片返回）
     * @param menuTextColor 右边文字颜色
     */
    @Override
    public void setToolbarTheme(boolean setStatusBar, int toolbarBgRes, int statusBarRes, int navigationIconRes, int menuTextColor) {
        mToolbarUtil.setToolbarTheme(setStatusBar, toolbarBgRes, statusBarRes, navigationIconRes, menuTextColor);
    }

    /**
     * 初始化 toolbar 右侧文本
     *
     * @param rightText 文字
     * @param rightTextColor 文字颜色
     * @param mOnRightTextViewClickedListener 点击事件
     */
    @Override
    public void setToolbarPositiveAction(String rightText, int rightTextColor, View.OnClickListener mOnRightTextViewClickedListener) {
        mToolbarUtil.initToolbarPositiveTextView(rightText, rightTextColor, mOnRightTextViewClickedListener);
    }

    /**
     * 显示或隐藏右侧文字
     *
     * @param isShow true显示，false 隐藏
     */
    @Override
    public void setToolbarPositiveActionVersion(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden right text takes no space in the toolbar.
        mToolbarUtil.getRightTextView().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar helper returns false when it did not set the title, and then the platform
        // title is set instead.
        if (!mToolbarUtil.setToolbarTitle(title)) {
            super.setTitle(title);
        }

    }

    @Override
    public void setTitle(int titleId) {
        // Same fallback as above, for a string resource id.
        if (!mToolbarUtil.setToolbarTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any exception from the platform call is printed and dropped, so a refused orientation
        // request cannot stop onCreate.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // This check runs before the event is dispatched and never consumes it, so the view
            // under the finger still gets the touch after the keyboard is hidden.
            if (autoHideInput) {
                // Only the first finger down is checked, so moves and lifts never hide the
                // keyboard.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    View v = getCurrentFocus();
                    if (isHideInput(v, ev)) {
                        // isHideInput returns false for a null focus, so v is a non-null EditText
                        // whenever this runs.
                        KeyboardUtils.hideSoftInput(v);
                        v.clearFocus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the focused EditText's position in the window with the event's x and y, and treats
     * the edges as outside. Example: an EditText at left 40, top 200, 300 wide and 80 high spans x
     * 40 to 340 and y 200 to 280, so a touch at (100, 280) counts as outside and hides the
     * keyboard. A focus that is not an EditText, or no focus at all, returns false.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

        public void loadDelayed(Runnable runnable) {
        // Posting on the decor view's queue runs the runnable on the main thread about 100 ms
        // later.
        getWindow().getDecorView().postDelayed(runnable, 100);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open as the activity goes away, then lets the
        // presenter release its work.
        hideLoadingDialog();
        if (mOnlineUserPresenter != null)
            mOnlineUserPresenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the presenter is only created while null, this automatic request runs once per
        // activity instance, on the first resume, with a null tag.
        if (mOnlineUserPresenter == null && enableRequestUserInfo) {
            mOnlineUserPresenter = new OnlineUserPresenter(this);
            mOnlineUserPresenter.getOnlineUserInfo(null);
        }
    }

    /**
     * 重新获取在线用户信息
     */
    public void getOnlineUserInfo(String tag) {
        // Does nothing before the first onResume or when user info is disabled, because no
        // presenter exists then.
        if (mOnlineUserPresenter != null)
            mOnlineUserPresenter.getOnlineUserInfo(tag);
    }


    @Override
    public void onGetUserInfoFailure(String tag, String errorMessage, int errorType) {
        // By default the failure message is shown as a long toast; subclasses can override this to
        // react to tag or errorType.
        ToastUtils.showLong(errorMessage);
    }

    @Override
    public void onGetUserInfoSuccess(String tag, OnlineUserInfo data) {
    }



    /**
     * 底部留白视图
     *
     * @return View
     */
    public View getSpaceFooter() {
        // The decor view is passed only so the footer gets layout params for that parent; with
        // attachToRoot false, the caller must add the returned view itself.
        FooterSpaceBinding footerSpaceBinding = FooterSpaceBinding.inflate(getLayoutInflater(), (ViewGroup) getWindow().getDecorView(), false);
        return footerSpaceBinding.getRoot();
    }

    @Override
    public void onWaitDialogDismiss() {

    }
}
