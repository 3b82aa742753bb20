/*
 * Binds a list of TabBean entries to a TabLayout and to either a ViewPager or a ViewPager2,
 * building one custom tab view and one fragment page for each entry. setData must run first: it
 * fills the shared mList, attaches the adapter and links tabs to pages, then registers page
 * listeners that call setLayoutTypeface and then the overridable onPageSelected hook.
 * setCustomIndicator restyles whatever custom tab views exist at that moment, so it only reaches
 * tabs created by an earlier setData. onDestroy unregisters the ViewPager2 callback.
 */
package com.telteria.mcbase.base.activity;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telteria.mcbase.R;
import com.telteria.mcbase.bean.TabBean;
import com.telteria.mcbase.databinding.McTabTextIconBinding;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseTabLayoutUtils implements IBaseTabLayout {
    /**
     * The adapters keep this same list object, so setData changes it in place instead of replacing
     * it.
     */
    private final List<TabBean> mList = new ArrayList<>();
    private final FragmentActivity mActivity;
    private final TabLayout mTabLayout;
    /**
     * Only one of the two pagers is set, depending on which constructor ran. setData picks its
     * branch by checking whether mViewPager2 is null.
     */
    private ViewPager mViewPager;
    private ViewPager2 mViewPager2;
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;
    /**
     * Stays false until setCustomIndicator runs, and while it is false setLayoutTypeface changes
     * nothing.
     */
    private boolean isCustomIndicator;
    /**
     * Indicator line width in dp. A value of 0 hides the line.
     */
    private int indicatorWithDp;


    public BaseTabLayoutUtils(FragmentActivity activity, ViewPager viewPager, TabLayout tabLayout) {
        this.mActivity = activity;
        mViewPager = viewPager;
        mTabLayout = tabLayout;
    }

    public BaseTabLayoutUtils(FragmentActivity activity, ViewPager2 viewPager, TabLayout tabLayout) {
        this.mActivity = activity;
        mViewPager2 = viewPager;
        mTabLayout = tabLayout;
    }

    @Override
    public View makeTabView(TabBean tabBean, TabLayout tabSelectLayout) {
        // Inflated without a parent because the view becomes a tab's custom view.
        McTabTextIconBinding inflate = McTabTextIconBinding.inflate(LayoutInflater.from(mActivity));
        inflate.textview.setText(tabBean.getTitle());
        // The icon is shown only when pic matches a URL; otherwise the image view keeps its layout
        // visibility.
        if (RegexUtils.isURL(tabBean.getPic())) {
            inflate.imageview.setVisibility(View.VISIBLE);
            GlideUtils.load(mActivity, inflate.imageview, tabBean.getPic(), null);
        }
        // Uses the TabLayout's ColorStateList so the text color follows the tab's selected state.
        inflate.textview.setTextColor(mTabLayout.getTabTextColors());

        return inflate.getRoot();
    }

    @Override
    public void setData(int tabMode, List<TabBean> list) {
        mList.clear();
        // Clear plus addAll keeps the list object the adapters hold, so they see the new entries.
        mList.addAll(list);        // TabLayout 切换模式,居中或者可左右滑动
        mTabLayout.setTabMode(tabMode);
        if (mViewPager2 != null) {
            // Adapter绑定
            mViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            mViewPager2.setAdapter(new TabAdapter(mActivity, mList));
            // The mediator creates one tab per adapter position and builds each tab's view from
            // mList at that position.
            new TabLayoutMediator(mTabLayout, mViewPager2, true, (tab, position) -> {
                tab.setCustomView(makeTabView(mList.get(position), mTabLayout));
            }).attach();

            // Kept in a field so onDestroy can unregister it.
            mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Bold text and indicator line are updated before the subclass hook runs, so
                    // the hook sees the restyled tabs.
                    setLayoutTypeface(position);
                    super.onPageSelected(position);
                    BaseTabLayoutUtils.this.onPageSelected(position);
                }
            };
            mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        } else {

            // ViewPager has no mediator, so each tab is created and added by hand in list order.
            for (int i = 0; i < mList.size(); i++) {
                View view = makeTabView(mList.get(i), mTabLayout);
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
            }
            // Adapter绑定
            mViewPager.setAdapter(new TabPagerAdapter(mActivity.getSupportFragmentManager(), mList));
            // These two listeners link tabs and pages both ways: a swipe selects the tab, and
            // tapping a tab moves the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setLayoutTypeface(position);
                    BaseTabLayoutUtils.this.onPageSelected(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Makes the tab at position bold and shows its line when indicatorWithDp > 0; every other tab
     * gets normal text and a hidden line. It expects each tab's custom view to come from
     * makeTabView, with view_fix_line and textview present.
     */
    private void setLayoutTypeface(int position) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View customView = mTabLayout.getTabAt(i).getCustomView();
            View lineView = customView.findViewById(R.id.view_fix_line);
            TextView textView = customView.findViewById(R.id.textview);
            if (isCustomIndicator) {
                lineView.setVisibility(position == i && indicatorWithDp > 0 ? View.VISIBLE : View.GONE);
                textView.setTypeface(Typeface.defaultFromStyle(position == i ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    /**
     * 自定义Indicator，把SelectTabIndicator高度设为0，再用一个底部View替换
     *
     * @param indicatorWithDp
     */
    @Override
    public void setCustomIndicator(int indicatorWithDp, @ColorRes int colorRes) {
        this.indicatorWithDp = indicatorWithDp;

        // A colorRes of 0 falls back to the theme color.
        if (colorRes == 0) {
            colorRes = R.color.mc_color_theme;
        }
        int tabSelectColor = ContextCompat.getColor(mActivity, colorRes);
        int tabDefaultColor = ContextCompat.getColor(mActivity, R.color.text_main);
        // Unselected tabs use text_main and the selected tab uses the chosen color.
        mTabLayout.setTabTextColors(tabDefaultColor, tabSelectColor);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View customView = mTabLayout.getTabAt(i).getCustomView();
            View lineView = (View) customView.findViewById(R.id.view_fix_line);
            TextView textView = (TextView) customView.findViewById(R.id.textview);
            // makeTabView copied the old color list into each TextView, so the new list has to be
            // applied again here.
            textView.setTextColor(mTabLayout.getTabTextColors());
            lineView.setBackgroundColor(tabSelectColor);
            // Converts dp to pixels. For example, 20 dp at density 3 gives 60 px.
            lineView.getLayoutParams().width = ConvertUtils.dp2px(indicatorWithDp);
            lineView.requestLayout();
            // Here the line is shown on every tab whenever the width is non-zero; the next page
            // selection narrows it to the selected tab through setLayoutTypeface.
            lineView.setVisibility(this.indicatorWithDp == 0 ? View.GONE : View.VISIBLE);
        }
        // Hides the built-in indicator so only the custom line view shows.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        this.isCustomIndicator = true;
    }


    /**
     * 页面销毁时调用
     */
    @Override
    public void onDestroy() {
        // The callback is only set in the ViewPager2 branch, so this check also keeps the
        // ViewPager case from touching the null mViewPager2.
        if (mOnPageChangeCallback != null) mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
    }


    /**
     * 父类TabLayout的PagerAdapter
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabBean> mList;

        public TabPagerAdapter(FragmentManager fm, List<TabBean> list) {
            // With this behavior only the current page's fragment reaches RESUMED. Fragments that
            // load in onResume, such as BaseFragment's onLazyLoad, therefore load only when their
            // page becomes current.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mList = list;

        }

        @Override
        public Fragment getItem(int position) {
            TabBean tabBean = mList.get(position);
            LogUtils.i(tabBean.getTitle());
            // Returns the fragment instance the bean holds instead of creating a new one.
            return tabBean.getFragment();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }


    /**
     * ViewPager2 counterpart of TabPagerAdapter, reading pages from the same shared list.
     */
    private static class TabAdapter extends FragmentStateAdapter {
        private final List<TabBean> mList;

        public TabAdapter(@NonNull FragmentActivity mActivity, List<TabBean> list) {
            super(mActivity);
            this.mList = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mList.get(position).getFragment();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

    }

    /**
     * Empty hook called after each page selection, with the restyling already done. Subclasses
     * override it.
     */
    @Override
    public void onPageSelected(int position) {

    }
}
