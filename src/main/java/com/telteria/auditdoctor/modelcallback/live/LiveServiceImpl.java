/*
 * Supplies the LiveService provider registered at /config/LiveService by delegation. Expired
 * logins go through ARouter to the MineBackImpl route, whose two-argument onCancelLogout takes the
 * server logout path. The base URL comes from NetWorkUtils, and the customer service entry opens a
 * phone list through ReactUtils.
 */
package com.telteria.auditdoctor.modelcallback.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.servicemanager.interfaceapi.MineBackApi;
import com.telteria.servicemanager.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/config/LiveService")
public class LiveServiceImpl implements LiveService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 处理登录失效
     * @param activity
     */
    @Override
    public void onCancelLogout(Activity activity) {
        ((MineBackApi) ARouter.getInstance().build("/MineBackImpl/MineBackImpl").navigation()).onCancelLogout(activity, activity);
    }

    /**
     * 获取当前域名
     */
    @Override
    public String getBaseUrl() {
        return NetWorkUtils.getDominSetting();
    }

    @Override
    public void showCustomerServicePage(Activity activity) {
        List<String> phoneList = new ArrayList<>();
        phoneList.add("呼叫\t\t" + "01000000000");
        // The fixed one-entry list is built first, but nothing opens for a null, finishing or
        // destroyed activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ReactUtils.INSTANCE.openPhoneView(activity, phoneList);
    }
}
