/*
 * Stand-in for the Polyv phone streamer scene (camera streaming can't run here): see
 * PLVBaseActivity.
 */
package com.easefun.polyv.streameralone.scenes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity;

@Route(path = "/streamer/PLVSAStreamerAloneActivity")
public class PLVSAStreamerAloneActivity extends PLVBaseActivity {

    @Override
    protected String sceneName() {
        return "手机开播";
    }
}
