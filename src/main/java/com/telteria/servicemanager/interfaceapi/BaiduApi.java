/*
 * Declares an ARouter IProvider service with two Activity lifecycle hooks, page start and end
 * calls that carry a class name, and three event calls taking only the Activity.
 */
package com.telteria.servicemanager.interfaceapi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaiduApi extends IProvider {
    void onPause(Activity activity);

    void onResume(Activity activity);

    void onPageStart(Activity activity, String className);

    void onPageEnd(Activity activity, String className);

    void onEvent(Activity activity);

    void onEventStart(Activity activity);

    void onEventEnd(Activity activity);
}
