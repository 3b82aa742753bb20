/*
 * Stand-in for the Polyv cloud-class (landscape, slides) watch scene: see PLVBaseActivity.
 */
package com.easefun.polyv.livecloudclass.scenes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity;

@Route(path = "/class/PLVLCCloudClassActivity")
public class PLVLCCloudClassActivity extends PLVBaseActivity {

    @Override
    protected String sceneName() {
        return "云课堂直播观看";
    }
}
