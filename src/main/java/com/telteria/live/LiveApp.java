/*
 * Process-wide holder, created lazily behind a double-checked lock, that keeps the Application
 * and, in init, starts the Polyv live SDK, then MCBase, then the TRTC calling manager.
 * getApplication returns null until init has run.
 */
package com.telteria.live;

import android.app.Application;

import com.easefun.polyv.livecommon.PLVApp;
import com.tencent.liteav.trtccalling.TRTCCallingManager;
import com.telteria.mcbase.MCBase;

public class LiveApp {

    private static LiveApp mLiveApp;
    private Application mApplication;

    public static LiveApp getInstance() {
        if (mLiveApp == null) {
            synchronized (LiveApp.class) {
                if (mLiveApp == null) {
                    mLiveApp = new LiveApp();
                }
            }
        }
        return mLiveApp;
    }

    public void init(Application application) {
        mApplication = application;
        // 保利威直播
        PLVApp.init(mApplication);
        MCBase.init(mApplication);
        //腾讯TRTC通话
        TRTCCallingManager.getInstance().init();
    }

    public Application getApplication() {
        return mApplication;
    }
}
