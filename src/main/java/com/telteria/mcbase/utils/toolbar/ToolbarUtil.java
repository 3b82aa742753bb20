/*
 * Finds a screen's toolbar (R.id.toolbar, in an activity or in a fragment's view), installs it as
 * the support action bar and styles it. The title lives in a separate tv_bar_title TextView, and a
 * right-hand action uses right_tv; the back icon, menu text and status bar are tinted as well. The
 * constructor only records the target, so setToolbar(title, needNavigationIcon, listener) must run
 * after the layout exists to resolve mToolbar. The shorter setToolbar overloads all funnel into
 * that form, and most other methods read the toolbar through getToolbar(). Methods that return
 * boolean return false while no toolbar has been resolved.
 */
package com.telteria.mcbase.utils.toolbar;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.leaf.library.StatusBarUtil;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.R;
import com.telteria.mcbase.base.IToolbar;

import java.util.Objects;

public class ToolbarUtil implements IToolbar {
    /**
     * Set by the constructor, or filled in with the fragment's host by setToolbar; the status bar
     * calls and the default back action use it.
     */
    private AppCompatActivity activity;
    private Fragment fragment;

    private Toolbar mToolbar;

    /**
     * A target that is neither an AppCompatActivity nor a Fragment leaves both fields null, so
     * setToolbar then resolves nothing.
     */
    public ToolbarUtil(IToolbar target) {
        if (target instanceof AppCompatActivity)
            this.activity = (AppCompatActivity) target;
        if (target instanceof Fragment)
            this.fragment = ((Fragment) target);
    }

    /**
     * Resolved against the application's theme, not any single activity's theme.
     */
    public static int getHeight() {
        int toolbarHeight = 0;
        TypedValue tv = new TypedValue();
        if (MCBase.getApplication().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, MCBase.getApplication().getResources().getDisplayMetrics()); //获取actionbar高度,主题中取不到时为0
        }
        return toolbarHeight;
    }

    @Override
    public ToolbarUtil getToolbarUtil() {
        return this;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void setToolbar() {
        // Chains to setToolBar("", true), so the back icon and the white theme are applied and
        // back press is the default navigation action.
        setToolbar("");
    }

    @Override
    public void setToolbar(String title) {
        setToolBar(title, true);
    }

    @Override
    public void setToolbar(String title, boolean needNavigationIcon, View.OnClickListener listener) {
        // 更新布局
        if (activity != null) {
            mToolbar = activity.findViewById(R.id.toolbar);
            activity.setSupportActionBar(mToolbar);
        } else if (fragment != null && fragment.getActivity() != null) {
            // The fragment must be attached and its view created, since getView() is dereferenced
            // here; setHasOptionsMenu lets the fragment's menu populate this bar.
            mToolbar = fragment.getView().findViewById(R.id.toolbar);
            fragment.setHasOptionsMenu(true);
            // After this, activity is non-null, so any later setToolbar call takes the activity
            // branch and looks up R.id.toolbar in the whole activity instead.
            activity = (AppCompatActivity) fragment.getActivity();
            activity.setSupportActionBar(mToolbar);
        }
        if (activity != null && mToolbar != null) {
            // Built-in titles are cleared so that only the custom title TextView shows text.
            activity.getSupportActionBar().setTitle(null);
            mToolbar.setTitle(null);
            // 设置 Title
            setToolbarTitle(title);
            // Zero insets let custom toolbar content start flush at the edges.
            mToolbar.setContentInsetsAbsolute(0, 0);
            // With no listener given, the navigation click falls back to the activity's back
            // press.
            mToolbar.setNavigationOnClickListener(navigationIcon -> {
                // 设置回调监听
                if (listener != null) {
                    listener.onClick(navigationIcon);
                } else {
                    activity.onBackPressed();
                }
            });
        }
        // When true, this reaches setToolbarTheme, which throws NullPointerException if no toolbar
        // was found; when false, no icon or colours are set here.
        if (needNavigationIcon) {
            setToolbarWhiteTheme();
        }
    }

    @Override
    public void setToolBar(String libTitle, boolean needNavigationIcon) {
        setToolbar(libTitle, needNavigationIcon, null);
    }

    public TextView getTitleView() {
        // Searched in the toolbar's parent, so the layout must place tv_bar_title and right_tv
        // under that same parent.
        return ((ViewGroup) getToolbar().getParent()).findViewById(R.id.tv_bar_title);
    }

    public TextView getRightTextView() {
        return ((ViewGroup) getToolbar().getParent()).findViewById(R.id.right_tv);
    }

    public boolean setToolbarTitle(CharSequence title) {
        if (getToolbar() == null) {
            return false;
        } else {
            TextView toolbarTitleTv = getTitleView();
            toolbarTitleTv.setText(title);
            return true;
        }
    }

    public boolean setToolbarTitle(@StringRes int resId) {
        return setToolbarTitle(MCBase.getApplication().getResources().getString(resId));
    }

    @Override
    public void setMenuTextColor(@ColorRes int color) {
        // Only items already in the menu are recoloured; items inflated after this call keep their
        // default colour.
        Menu menu = getToolbar().getMenu();
        int paramNewColor = ContextCompat.getColor(MCBase.getApplication(), color);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item == null) continue;
            SpannableString spannableString = new SpannableString(menu.getItem(i).getTitle().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(paramNewColor);
            // The span covers the whole title text.
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
            item.setTitle(spannableString);
        }
    }

    private void setToolbarWhiteTheme() {
        // White status bar and background, text_main for title and menu, a black back icon, and
        // dark status bar mode.
        setToolbarTheme(true, R.color.white, R.color.white, R.color.text_main, R.color.black);
    }

    @Override
    public void setToolbarTheme(boolean needStatusDarkColor, @ColorRes int statusBarColor, @ColorRes int toolbarBackgroundColor, @ColorRes int toolbarTextColor, @ColorRes int navigationIconColor) {
        // Unlike the boolean setters, this fails fast with a NullPointerException carrying the
        // message when no toolbar is configured.
        Objects.requireNonNull(getToolbar(), "没有正确配置layout_toolbar，请在Layout中include layout_toolbar.xml");
        // 背景
        getToolbar().setBackgroundResource(toolbarBackgroundColor);
        // 返回图标
        Drawable back = DrawableCompat.wrap(ContextCompat.getDrawable(MCBase.getApplication(), R.mipmap.mc_ic_back));
        // Tints the wrapped back icon with navigationIconColor before it is set as the navigation
        // icon.
        DrawableCompat.setTint(back, ContextCompat.getColor(MCBase.getApplication(), navigationIconColor));
        getToolbar().setNavigationIcon(back);
        // 标题颜色
        getTitleView().setTextColor(ContextCompat.getColor(MCBase.getApplication(), toolbarTextColor));
        // 菜单颜色
        setMenuTextColor(toolbarTextColor);
        // 修改状态栏颜色与字体色值
        if (needStatusDarkColor) {
            StatusBarUtil.setDarkMode(activity);
        } else {
            StatusBarUtil.setLightMode(activity);
        }
        // activity is non-null here: mToolbar is only ever set in branches that also set activity.
        StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, statusBarColor));
    }

    @Override
    public void setToolbarPositiveAction(String text, @ColorRes int textColor, View.OnClickListener listener) {
        // The boolean result of the initializer is discarded.
        initToolbarPositiveTextView(text, textColor, listener);
    }

    @Override
    public void setToolbarPositiveActionVersion(boolean show) {
        // Only toggles visibility and leaves text and listener as they were.
        getRightTextView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边按钮的文字
     *
     * @param title 显示文字
     */
    public boolean setToolbarPositiveText(CharSequence title) {
        if (getToolbar() == null) {
            return false;
        } else {
            TextView rightView = getRightTextView();
            // Setting text also makes the right view visible, even if it was hidden before.
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(title);
            return true;
        }
    }

    public boolean setToolbarPositiveImg(@DrawableRes int res, int left0_top1_right2_bottom3) {
        if (getToolbar() == null) {
            return false;
        } else {
            TextView rightView = getRightTextView();
            Drawable drawable = ContextCompat.getDrawable(mToolbar.getContext(), res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            // 0 places the drawable left, 1 top, 2 right and 3 bottom; any other value changes
            // nothing, yet the method still returns true.
            switch (left0_top1_right2_bottom3) {
                case 0:
                    rightView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 1:
                    rightView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case 2:
                    rightView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case 3:
                    rightView.setCompoundDrawables(null, null, null, drawable);
                    break;
            }
            return true;
        }
    }

    /**
     * 右边按钮的文字颜色
     *
     * @param res 颜色的res id
     * @return 成功为true
     */
    public boolean setToolbarPositiveTextColor(@ColorRes int res) {
        // A colour id of 0 means the current colour is kept, and false is returned.
        if (getToolbar() == null || res == 0) {
            return false;
        } else {
            TextView rightView = getRightTextView();
            rightView.setTextColor(ContextCompat.getColor(rightView.getContext(), res));
            return true;
        }
    }

    /**
     * @param text     显示文字
     * @param listener 点击监听
     */
    public boolean initToolbarPositiveTextView(CharSequence text, @ColorRes int color, View.OnClickListener listener) {
        if (getToolbar() == null) {
            return false;
        }
        // Step results are ignored, so a colour of 0 simply keeps the existing text colour.
        setToolbarPositiveText(text);
        setToolbarPositiveTextColor(color);
        setToolbarPositiveClickListener(listener);
        return true;
    }

    public boolean initToolbarPositiveTextView(CharSequence text, @ColorRes int color, @DrawableRes int res, int left0_top1_right2_bottom3, View.OnClickListener listener) {
        if (getToolbar() == null) {
            return false;
        }
        // The image is set first, then the text, colour and listener, matching the text-only
        // initializer.
        setToolbarPositiveImg(res, left0_top1_right2_bottom3);
        setToolbarPositiveText(text);
        setToolbarPositiveTextColor(color);
        setToolbarPositiveClickListener(listener);
        return true;
    }

    /**
     * 设置Toolbar背景颜色
     *
     * @param colorResId 颜色的res id
     * @return 成功返回true
     */
    public boolean setToolbarBGColor(@ColorRes int colorResId) {
        if (getToolbar() == null || colorResId == 0) {
            return false;
        } else {
            // This replaces the whole background with a colour, whereas setToolbarTheme sets it as
            // a resource.
            getToolbar().setBackgroundColor(ContextCompat.getColor(getToolbar().getContext(), colorResId));
            return true;
        }
    }

    private boolean setToolbarPositiveClickListener(View.OnClickListener listener) {
        if (getToolbar() == null) {
            return false;
        } else {
            // Passing null clears any earlier click listener on the right view.
            getRightTextView().setOnClickListener(listener);
            return true;
        }
    }
}
