/*
 * Hosts a single MyDoctorFragment inside the activity's frame container.
 */
package com.telteria.mydoctor.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.telteria.mydoctor.R;
import com.telteria.mydoctor.fragment.MyDoctorFragment;
import com.telteria.servicemanager.base.ModuleBaseActivity;

public class MyDoctorActivity extends ModuleBaseActivity {
    private FrameLayout myDoctorActivity;
    /**
     * Created once together with the activity and placed into the container in initView.
     */
    private Fragment myDoctorFragment = new MyDoctorFragment();

    @Override
    public int bondLayout() {
        return R.layout.activity_mydoctor;
    }

    @Override
    public void initView() {
        myDoctorActivity = findViewById(R.id.myDoctorActivity);
        // Replace keeps at most one fragment in the container; commit schedules the transaction
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.myDoctorActivity, myDoctorFragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

}
