package com.telteria.homedoctor.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.widget.CustomTabLayout;
import com.telteria.servicemanager.base.ModuleBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pharmacist's home: the prescriptions to review, one HomePrescriptionFragment tab per status.
 */
@Route(path = "/HomeFragment/HomeDoctorActivity")
public class HomeDoctorActivity extends ModuleBaseActivity {

    private CustomTabLayout homeDoctorTab;
    private ViewPager homeDoctorViewPager;
    private final List<HomePrescriptionFragment> fragments = new ArrayList<>();

    @Override
    public int bondLayout() {
        return R.layout.activity_home_doctor;
    }

    @Override
    public void initView() {
        homeDoctorTab = findViewById(R.id.home_doctor_tab);
        homeDoctorViewPager = findViewById(R.id.home_doctor_viewpager);
    }

    @Override
    public void initData() {
        fragments.add(HomePrescriptionFragment.getInstance("待审核", 1));
        fragments.add(HomePrescriptionFragment.getInstance("已审核", 2));
        // Only the tab on screen is resumed, so a status change left by the review page is
        // applied by the tab it belongs to when the doctor comes back.
        homeDoctorViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).getTile();
            }
        });
        homeDoctorTab.setupWithViewPager(homeDoctorViewPager);
    }

    @Override
    public void initEvent() {

    }
}
