/*
 * Tab screen: onCreate builds a BaseTabLayoutUtils over the binding's ViewPager2 and tab layout,
 * and every page change reaches the abstract onPageSelected. setData and setCustomIndicator
 * forward to that helper, so they work only after onCreate. The helper is released in onDestroy,
 * after the platform's own teardown.
 */
package com.telteria.mcbase.base.activity;

import android.os.Bundle;

import androidx.annotation.ColorRes;

import com.telteria.mcbase.bean.TabBean;
import com.telteria.mcbase.databinding.McActivityBaseTabBinding;

import java.util.List;

public abstract class BaseTabLayoutActivity extends BaseActivity {
    private BaseTabLayoutUtils mBaseTabLayoutUtils;
    public McActivityBaseTabBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityBaseTabBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBaseTabLayoutUtils = new BaseTabLayoutUtils(this,mBinding.viewpager2,mBinding.tabLayout){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The helper's own page handling runs first, then the subclass hook receives the
                // same position.
                BaseTabLayoutActivity.this.onPageSelected(position);
            }
        };
    }

    public void setData(int startIndex,List<TabBean> fragments){
        mBaseTabLayoutUtils.setData(startIndex,fragments);
    }
    public void setCustomIndicator(int widthDp,@ColorRes int colorRes){
        mBaseTabLayoutUtils.setCustomIndicator(widthDp,colorRes);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseTabLayoutUtils.onDestroy();
    }

    public abstract void onPageSelected(int position);
}
