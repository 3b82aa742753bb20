/*
 * Routes the user on launch and on return. initData reads token and mobile from SpUtils; if either
 * is empty it opens the login bundle through ReactUtils. Otherwise it navigates by the stored type
 * to the doctor home or the main activity and closes. The login path leaves this activity open, so
 * onRestart re-checks the same values when the user comes back, then finishes.
 */
package com.telteria.auditdoctor.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.utils.SpUtils;

@Route(path = "/CenterActivity/CenterActivity")
public class CenterActivity extends ModuleBaseActivity {

    /**
     * Public flag read in onRestart to choose between reopening login and simply closing. initData
     * clears it when credentials are missing.
     */
    public boolean isLogout =false;

    @Override
    protected void onRestart() {
        super.onRestart();
        String token = SpUtils.getInstance().getString("token",null);
        String mobile = SpUtils.getInstance().getString("mobile",null);
        if(TextUtils.isEmpty(token)||TextUtils.isEmpty(mobile)){
            if(isLogout){
                ReactUtils.INSTANCE.push(this,"LoginDoctorBundle","Index");
            }else{
                finish();
            }
        } else{
            // type defaults to "1" when absent, so only a stored "6" reaches the doctor home. Any
            // other value, including a missing one, goes to the main activity.
            String type = SpUtils.getInstance().getString("type", "1");
            if ("6".equals(type)) {
                ARouter.getInstance().build("/HomeFragment/HomeDoctorActivity").navigation();
            } else {
                ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
            }
        }
        // Reached on every path, so this activity never stays open after a restart.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int bondLayout() {
        return R.layout.activity_center;
    }

    @Override
    public void initView() {}

    /**
     * Unlike onRestart, the missing-credential path does not finish here, which keeps this
     * activity beneath the login page.
     */
    @Override
    public void initData() {
        String token = SpUtils.getInstance().getString("token",null);
        String mobile = SpUtils.getInstance().getString("mobile",null);
        if(TextUtils.isEmpty(token)||TextUtils.isEmpty(mobile)){
            ReactUtils.INSTANCE.push(this,"LoginDoctorBundle","Index");
            if(isLogout){
                isLogout = false;
            }
        } else {
            String type = SpUtils.getInstance().getString("type", "1");
            if ("6".equals(type)) {
                ARouter.getInstance().build("/HomeFragment/HomeDoctorActivity").navigation();
            } else {
                ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
            }
            finish();
        }
    }

    @Override
    public void initEvent() {

    }
}
