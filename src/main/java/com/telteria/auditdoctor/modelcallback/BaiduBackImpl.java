/*
 * Analytics callback set whose init and event hooks do nothing. Resume, pause and page start and
 * end only write info-level logs: the activity's class for resume and pause, and the page name for
 * page start and end.
 */
package com.telteria.auditdoctor.modelcallback;

import android.app.Activity;
import android.content.Context;

import com.telteria.servicemanager.interfaceapi.BaiduApi;
import com.telteria.servicemanager.utils.LogUtils;

public class BaiduBackImpl implements BaiduApi {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onEvent(Activity activity) {

    }

    @Override
    public void onEventStart(Activity activity) {

    }

    @Override
    public void onEventEnd(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // activity must not be null, since its class is read for the log.
        LogUtils.Log_i("百度统计onResume", activity.getClass().toString());
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.Log_i("百度统计onPause", activity.getClass().toString());
    }

    @Override
    public void onPageStart(Activity activity, String pageName) {
        LogUtils.Log_i("百度统计onPageStart", pageName);
    }

    @Override
    public void onPageEnd(Activity activity, String pageName) {
        LogUtils.Log_i("百度统计onPageEnd", pageName);
    }
}
