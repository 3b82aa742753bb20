/*
 * Contract for a helper that fills a TabLayout and its pager from TabBean entries;
 * BaseTabLayoutUtils builds tab views through makeTabView during setData and calls onPageSelected
 * after each page change.
 */
package com.telteria.mcbase.base.activity;

import android.view.View;

import androidx.annotation.ColorRes;

import com.google.android.material.tabs.TabLayout;
import com.telteria.mcbase.bean.TabBean;

import java.util.List;

public interface IBaseTabLayout {


    View makeTabView(TabBean tabBean, TabLayout tabSelectLayout);

    void setData(int tabMode, List<TabBean> list);

    /**
     * 自定义Indicator，把SelectTabIndicator高度设为0，再用一个底部View替换
     *
     * @param indicatorWithDp
     */
    void setCustomIndicator(int indicatorWithDp, @ColorRes int colorRes);


    /**
     * 页面销毁时调用
     */
    void onDestroy();

    /**
     * 标题选中
     *
     * @param position
     */
    void onPageSelected(int position);


}
