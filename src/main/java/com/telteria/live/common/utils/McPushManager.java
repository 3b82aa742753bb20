/*
 * Maps a push jump address to in-app navigation: click reads the last path segment and the type
 * and id query values, and for jumpToLive routes through ARouter to one of two screens, passing id
 * as an int extra.
 */
package com.telteria.live.common.utils;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.LiveApp;

/**
 * @description 推送管理类
 **/
class McPushManager {
    private static McPushManager mMcPushManager;

    /**
     * Lazily creates the one shared instance, checking for null again inside the lock on
     * LiveApp.class.
     */
    public static McPushManager getInstance() {
        if (mMcPushManager == null) {
            synchronized (LiveApp.class) {
                if (mMcPushManager == null) {
                    mMcPushManager = new McPushManager();
                }
            }
        }
        return mMcPushManager;
    }

    /**
     * 推送消息点击
     * <p>
     * 地址形如 .../jumpToLive?type=1&id=...
     *
     * @param jumpUrl 地址
     * @return bool
     */
    public boolean click(String jumpUrl) {
        try {
            Uri uri = Uri.parse(jumpUrl);
            String action = uri.getLastPathSegment();
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            if ("jumpToLive".equals(action)) {
                //0为直播间,1为会议
                switch (type) {
                    case "0":
                        ARouter.getInstance().build("/live/CreatedDetailActivity")
                                .withInt("roomId", Integer.parseInt(id)).navigation();
                        break;
                    case "1":
                        ARouter.getInstance().build("/meeting/MeetingProtocolActivity")
                                .withInt("meetingId", Integer.parseInt(id)).navigation();
                        break;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
