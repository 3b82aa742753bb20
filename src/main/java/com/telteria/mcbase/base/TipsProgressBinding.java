/*
 * Does the loading and error display for an Activity or Fragment host, which itself implements
 * IBase and delegates to this helper. It inflates a tips layout holding a progress bar and a
 * stubbed error panel. The first show call places that layout over the host's content, unless the
 * host has taken it through handleTipsView. A single WaitDialog serves the blocking-dialog
 * methods. The host's lifecycle events are forwarded to that dialog.
 */
package com.telteria.mcbase.base;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.R;
import com.telteria.mcbase.databinding.LayoutContentTipsBinding;
import com.telteria.mcbase.dialog.WaitDialog;
import com.telteria.mcbase.utils.toolbar.ToolbarUtil;
import com.blankj.utilcode.util.StringUtils;

public class TipsProgressBinding implements IBase, LifecycleObserver {

    /**
     * The host served by this helper. Only onWaitDialogDismiss is called back on it.
     */
    private final IBase iBase;
    private LayoutContentTipsBinding mTipsBinding;
    private View tipsContentView;
    private WaitDialog mWaitDialog;
    private AppCompatActivity activity;
    private boolean isNoBindingParentView;
    /**
     * Id of the ViewGroup that should receive the tips view. It is 0 by default. If no view is
     * found for it, addTipsView picks a place on its own.
     */
    private int mTipsProgressBindParentViewId = 0;
    /**
     * Created on the first placement attempt and never cleared, so a non-null value means
     * placement has already run once.
     */
    private FrameLayout.LayoutParams mTipsViewParams;

    public TipsProgressBinding(IBase iBase) {
        this.iBase = iBase;
        if (iBase instanceof AppCompatActivity) {
            activity = (AppCompatActivity) iBase;
            mTipsBinding = LayoutContentTipsBinding.inflate(activity.getLayoutInflater());
        }

        if (iBase instanceof Fragment) {
            Fragment fragment = (Fragment) iBase;
            // A fragment host must be attached to an activity when this helper is built, because
            // the activity's inflater is used.
            activity = (AppCompatActivity) fragment.getActivity();
            mTipsBinding = LayoutContentTipsBinding.inflate(activity.getLayoutInflater());
        }

        // Registering as an observer makes onResume, onPause and onDestroy fire along with the
        // host's lifecycle.
        if (iBase instanceof LifecycleOwner) {
            //监听生命周期
            ((LifecycleOwner) iBase).getLifecycle().addObserver(this);
        }
    }

    public int getTipsProgressBindParentViewId() {
        return mTipsProgressBindParentViewId;
    }

    @Override
    public void setTipsProgressBindParentViewId(int tipsProgressBindParentViewId) {
        this.mTipsProgressBindParentViewId = tipsProgressBindParentViewId;
    }

    @Override
    public View handleTipsView() {
        // Once the host takes the root view to place it itself, addTipsView stops attaching it.
        // hideLoadingView still works through this flag, even though mTipsViewParams stays null.
        isNoBindingParentView = true;
        return mTipsBinding.getRoot();
    }

    /**
     * 添加提示View到目标父Viewgroup中
     */
    private void addTipsView() {
        // The progress bar is tinted on every call, before the placement check, so the tint also
        // applies when the host placed the view.
        mTipsBinding.tvTipsProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(MCBase.getApplication(), R.color.mc_color_theme), PorterDuff.Mode.MULTIPLY);
        if (isNoBindingParentView)
            return;
        // Placement runs only once. For example, the first showLoadingView finds the params null
        // and attaches the view, and a later showErrorView finds them set and only tints.
        if (mTipsViewParams == null) {
            //规定撑满全屏
            mTipsViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //处理内容区域指定目标Viewgroup
            if (iBase instanceof Fragment) {
                //找到Fragment根布局
                ViewGroup fragmentRootView = (ViewGroup) ((Fragment) iBase).getView();
                // Needs the fragment's view to exist, so loading or error views must be shown
                // after the fragment has created it.
                ViewGroup mTipsProgressBindParentView = fragmentRootView.findViewById(mTipsProgressBindParentViewId);
                if (mTipsProgressBindParentView == null) {
                    //检查是否有Toolbar子View
                    for (int i = 0; i < fragmentRootView.getChildCount(); i++) {
                        View childView = fragmentRootView.getChildAt(i);
                        if (childView instanceof Toolbar) {
                            mTipsViewParams.topMargin = ToolbarUtil.getHeight();
                            break;
                        }
                    }

                    boolean isFrameLayout = fragmentRootView instanceof FrameLayout;
                    boolean isRelativeLayout = fragmentRootView instanceof RelativeLayout;
                    // Frame and Relative layouts let a MATCH_PARENT child overlap its siblings, so
                    // these are used first. Otherwise the root's parent is tried. If neither fits,
                    // the view stays detached, and since the params are already set it is not
                    // tried again.
                    if (isFrameLayout || isRelativeLayout) {
                        fragmentRootView.addView(mTipsBinding.getRoot(), mTipsViewParams);
                    } else {
                        ViewGroup parentView = (ViewGroup) fragmentRootView.getParent();
                        boolean isParentFrameLayout = parentView instanceof FrameLayout;
                        boolean isParentRelativeLayout = parentView instanceof RelativeLayout;
                        if (isParentFrameLayout || isParentRelativeLayout) {
                            parentView.addView(mTipsBinding.getRoot(), mTipsViewParams);
                        }
                    }
                } else {
                    mTipsProgressBindParentView.addView(mTipsBinding.getRoot(), mTipsViewParams);
                }
            } else {
                ViewGroup mTipsProgressBindParentView = null;
                // For activities, the top margin follows the support action bar, whether the view
                // goes to the bound parent or to the content area.
                if (activity.getSupportActionBar() != null) {
                    mTipsViewParams.topMargin = ToolbarUtil.getHeight();
                }
                mTipsProgressBindParentView = activity.findViewById(mTipsProgressBindParentViewId);
                if (mTipsProgressBindParentView == null) {
                    activity.addContentView(mTipsBinding.getRoot(), mTipsViewParams);
                } else {
                    mTipsProgressBindParentView.addView(mTipsBinding.getRoot(), mTipsViewParams);
                }
            }
        }
    }


    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(String msg) {
        // One dialog is built per helper and then reused. Its dismiss listener routes back to the
        // host.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(activity);
            mWaitDialog.setOnDismissListener(dialog -> this.onWaitDialogDismiss());
        }
        mWaitDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Dismisses only a dialog that is showing, and only while the activity is not finishing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void showLoadingView() {
        addTipsView();
        if (tipsContentView != null && tipsContentView.getVisibility() == View.VISIBLE) {
            tipsContentView.setVisibility(View.GONE);
        }
        mTipsBinding.tvTipsProgress.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoadingView() {
        // Before the view is placed or handed out there is nothing to hide, so the call does
        // nothing.
        if (mTipsViewParams != null || isNoBindingParentView) {
            mTipsBinding.tvTipsProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWaitDialogDismiss() {
        iBase.onWaitDialogDismiss();
    }

    @Override
    public void showErrorView(int pic, String tipsMsg, String buttonMsg, View.OnClickListener listener) {
        addTipsView();

        ViewStub viewStub = mTipsBinding.getRoot().findViewById(R.id.vs_err);
        // The stub is inflated on the first error view only. After that it has replaced itself in
        // the hierarchy, and the lookup returns null.
        if (viewStub != null) {
            viewStub.inflate();
        }
        mTipsBinding.tvTipsProgress.setVisibility(View.GONE);
        tipsContentView = mTipsBinding.getRoot().findViewById(R.id.ll_err_content);
        tipsContentView.setVisibility(View.VISIBLE);

        ImageView itemImg = (ImageView) mTipsBinding.getRoot().findViewById(R.id.iv_err_pic);
        TextView itemTVtips = (TextView) mTipsBinding.getRoot().findViewById(R.id.tv_err_tips);
        TextView itemTVbtn = (TextView) mTipsBinding.getRoot().findViewById(R.id.tv_err_button);
        // A pic of 0 clears the image, so the default empty and network views show text only.
        itemImg.setImageResource(pic);
        itemTVtips.setText(tipsMsg);
        // Blank button text hides the button. Non-blank text shows it again.
        if (!StringUtils.isTrimEmpty(buttonMsg)) {
            itemTVbtn.setVisibility(View.VISIBLE);
            itemTVbtn.setText(buttonMsg);
            itemTVbtn.setOnClickListener(listener);
        } else {
            itemTVbtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDefaultEmptyView(String emptyMsg) {
        // Only null gets the default message. An empty string is shown as it is, and the button
        // stays hidden.
        showErrorView(0, emptyMsg == null ? "列表为空" : emptyMsg, null, null);
    }

    @Override
    public void showDefaultNetworkErrView(View.OnClickListener listener) {
        showErrorView(0, "当前网络不可用,请检查您的网络设置\n点击屏幕刷新", null, null);
        if (tipsContentView.getVisibility() != View.VISIBLE) {
            tipsContentView.setVisibility(View.VISIBLE);
        }
        // With no button, the whole panel becomes the retry target: a tap runs the listener and
        // then hides the panel.
        tipsContentView.setOnClickListener(v -> {
            listener.onClick(v);
            v.setVisibility(View.GONE);
        });
    }

    @Override
    public void hideErrView() {
        // tipsContentView is set only once an error view has been shown, so earlier calls do
        // nothing.
        if (tipsContentView != null)
            tipsContentView.setVisibility(View.GONE);
    }

    //************************************************************************************************************
    //生命周期管理
    //************************************************************************************************************
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The wait dialog follows the host's resume and pause, and is released on destroy.
        if (mWaitDialog != null) mWaitDialog.onResume();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mWaitDialog != null) mWaitDialog.onPause();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mWaitDialog != null) mWaitDialog.release();
    }
}
