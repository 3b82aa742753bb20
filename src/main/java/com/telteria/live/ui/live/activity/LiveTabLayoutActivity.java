/*
 * Hosts two tabs, an application list and the user's own live list, both built fresh with
 * newInstance and passed to the base tab layout in list order together with their titles. Nothing
 * happens on a page change.
 */
package com.telteria.live.ui.live.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.live.ui.live.fragment.LiveApplyListFragment;
import com.telteria.live.ui.live.fragment.MyLiveListFragment;
import com.telteria.mcbase.base.activity.BaseTabLayoutActivity;
import com.telteria.mcbase.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/LiveTabLayoutActivity", name = "直播申请")
public class LiveTabLayoutActivity extends BaseTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("慧医直播");

        List<TabBean> list = new ArrayList<>();
        list.add(new TabBean(LiveApplyListFragment.newInstance(), "直播申请"));
        list.add(new TabBean(MyLiveListFragment.newInstance(), "我的直播"));
        // The tab order on screen follows the order of this list.
        setData(1, list);

        setCustomIndicator(40, 0);

    }

    @Override
    public void onPageSelected(int position) {

    }
}
