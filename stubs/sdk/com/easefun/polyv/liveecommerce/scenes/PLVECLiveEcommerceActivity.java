/*
 * Stand-in for the Polyv e-commerce (portrait) watch scene: see PLVBaseActivity.
 */
package com.easefun.polyv.liveecommerce.scenes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity;

@Route(path = "/ecommerce/PLVECLiveEcommerceActivity")
public class PLVECLiveEcommerceActivity extends PLVBaseActivity {

    @Override
    protected String sceneName() {
        return "竖屏直播观看";
    }
}
