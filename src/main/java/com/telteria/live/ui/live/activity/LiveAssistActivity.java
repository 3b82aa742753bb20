/*
 * Forwards to a live room screen chosen by liveClient, passing roomId along, then closes itself.
 */
package com.telteria.live.ui.live.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.leaf.library.StatusBarUtil;
import com.telteria.mcbase.base.activity.BaseActivity;

@Route(path = "/live/LiveAssistActivity")
public class LiveAssistActivity extends BaseActivity {
    @Autowired
    public int roomId;
    @Autowired
    public int liveClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        StatusBarUtil.setDarkMode(this);
        // liveClient 0, which is also the value when no extra was given, opens the ecommerce room;
        // any other value opens the cloud class room. finish() keeps this activity out of the back
        // stack.
        if (liveClient == 0) {
            ARouter.getInstance().build("/ecommerce/PLVECLiveEcommerceActivity").withInt("roomId", roomId).navigation();
        } else {
            ARouter.getInstance().build("/class/PLVLCCloudClassActivity").withInt("roomId", roomId).navigation();
        }
        finish();


    }
}
