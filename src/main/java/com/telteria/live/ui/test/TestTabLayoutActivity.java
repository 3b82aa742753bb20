/*
 * Builds a tab screen of five placeholder lazy fragments, each with a title of random length, and
 * hands the list to the base tab activity through setData.
 */
package com.telteria.live.ui.test;

import android.os.Bundle;

import com.telteria.mcbase.base.activity.BaseTabLayoutActivity;
import com.telteria.mcbase.base.fragment.lazy.ProxyLazyFragment;
import com.telteria.mcbase.bean.TabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestTabLayoutActivity extends BaseTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("test tab");
        List<TabBean> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Random r = new Random();
            // nextInt(10) gives 0 to 9, which is always within the 21-character string. For
            // example, 3 yields the title "title123", and 0 yields just "title".
            int random = r.nextInt(10);
            String name = "123456789012344567843".substring(0, random);
            data.add(new TabBean(ProxyLazyFragment.newInstance("d"), "title" + name));
        }
        setData(1, data);
    }

    @Override
    public void onPageSelected(int position) {

    }

}
