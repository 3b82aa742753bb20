package com.telteria.auditdoctor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telteria.auditdoctor.scheme.SchemeTools;
import com.telteria.live.common.utils.MediaCountyManager;

/**
 * 推送消息的跳转
 */
public class PushMessageUtil {
    private static final PushMessageUtil instance = new PushMessageUtil();

    public static PushMessageUtil getInstance() {
        return instance;
    }

    /**
     * A live or meeting link goes to its screen, an RN scheme opens its page; anything else is
     * ignored.
     */
    public void dealMessage(Context context, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        if (MediaCountyManager.getInstance().pushClick(scheme)) {
            return;
        }
        SchemeTools.getInstance().execScheme(context, scheme);
    }
}
