/*
 * Hosts the user's meetings as two tabs on the shared tab-layout base: upcoming meetings and ended
 * ones. onCreate builds the tab list in display order and hands it to setData with 0 as its first
 * argument, then styles the indicator and the tab strip background. onPageSelected is empty, so
 * switching tabs does nothing here beyond what the base class and the fragments do.
 */
package com.telteria.meeting.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.base.activity.BaseTabLayoutActivity;
import com.telteria.mcbase.bean.TabBean;
import com.telteria.meeting.R;
import com.telteria.meeting.ui.fragment.EndFragment;
import com.telteria.meeting.ui.fragment.MeetingListFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/meeting/MeetingListActivity")
public class MeetingListActivity extends BaseTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("我的会议", false);
        setToolbarTheme(true, R.color.background_color, R.color.background_color, R.color.black, R.color.black);
        List<TabBean> tabBeans = new ArrayList<>();
        // The order of adds is the tab order: 待开会议 first, 已结束 second.
        tabBeans.add(new TabBean(MeetingListFragment.newInstance(), "待开会议"));
        tabBeans.add(new TabBean(EndFragment.newInstance(), "已结束"));
        setData(0, tabBeans);
        setCustomIndicator(45,0);
        mBinding.tabLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color));
        MCBase.tryAgainInitTbsSdk();
    }

    @Override
    public void onPageSelected(int position) {

    }

}
