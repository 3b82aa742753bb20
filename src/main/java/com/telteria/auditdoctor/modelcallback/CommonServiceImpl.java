/*
 * Implements the shared CommonService that ARouter registers at /common/CommonService, where
 * callers look it up by that path. It returns fixed lists of page names and keeps
 * ActivityManagerUtils' list of activities in step with creation and destruction. It also drives
 * voice playback through MediaManager: play builds a player for a URL and starts it once prepared,
 * while stop and remove go to MediaManager's static methods.
 */
package com.telteria.auditdoctor.modelcallback;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.ixletix.rn.common.enumtype.ActivityType;
import com.ixletix.rn.common.enumtype.MediaType;
import com.ixletix.rn.common.serviceapi.CommonService;
import com.ixdavo.mediaplayer.media.MediaCallBack;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.telteria.servicemanager.utils.ActivityManagerUtils;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.ToastUtils;

@Route(path = "/common/CommonService")
public class CommonServiceImpl implements CommonService {


    @Override
    public void init(Context content) {

    }

    @Override
    public String[] onPageGroup() {
        // A new array holding these six page names is built on every call.
        return new String[]{"MyActivityDetails", "MyActivityList", "ImChating", "ETPImChating","HelpAndBackPage",
        "Records"};
    }

    @Override
    public String[] onForbiddenBack() {
        // Index is the only page listed here.
        return new String[]{"Index"};
    }

    @Override
    public void onActivityLifecycle(ActivityType activityTyp, Activity activity, String activityPage) {
        // Lifecycle types other than create and destroy are ignored.
        switch (activityTyp) {
            case ACTIVITY_CREATE:
                ActivityManagerUtils.addActivities(activity);
                break;
            case ACTIVITY_DESTORY:
                ActivityManagerUtils.removeActivities(activity);
                break;
        }
    }

    @Override
    public void onMedia(MediaType mediaType, Activity activity, String voiceUrl) {
        switch (mediaType) {
            case MEDIA_PLAY:
                // The player's own toasts are turned off, and debug mode follows
                // DevicesUtils.isEnvironment(); the built player reports through the callback
                // below.
                MediaManager.builder().setContext(activity)
                        .setUrl(voiceUrl)
                        .setOpenToast(false)
                        .setDebugModel(DevicesUtils.isEnvironment())
                        .setMediaListener(new MediaCallBack() {
                            @Override
                            public void prepare(int time, String typeType) {
                                // Playback begins only after the player reports that it has
                                // prepared the URL, which is why start is called here rather than
                                // right after build.
                                MediaManager.start();
                            }

                            @Override
                            public void progress(int curr, int all) {

                            }

                            @Override
                            public void start() {

                            }

                            @Override
                            public void stop() {

                            }


                            @Override
                            public void error() {
                                // Playback errors are shown to the user as a toast on the calling
                                // activity.
                                ToastUtils.showToast(activity, "语音播放出错", 0);
                            }

                            @Override
                            public void completion() {

                            }

                            @Override
                            public void pause() {

                            }
                        }).build();
                break;
            case MEDIA_STOP:
                MediaManager.stop();
                break;
            case MEDIA_REMOVE:
                MediaManager.removeAll();
                break;
        }
    }
}
