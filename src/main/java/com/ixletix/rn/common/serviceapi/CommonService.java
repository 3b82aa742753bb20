/*
 * Host-app hooks for React Native pages, found as an ARouter provider: lifecycle and media
 * notifications plus the page lists that block back or resize for the keyboard.
 */
package com.ixletix.rn.common.serviceapi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixletix.rn.common.enumtype.ActivityType;
import com.ixletix.rn.common.enumtype.MediaType;

public interface CommonService extends IProvider {

    void onActivityLifecycle(ActivityType type, Activity activity, String componentName);

    void onMedia(MediaType type, Activity activity, String url);

    String[] onForbiddenBack();

    String[] onPageGroup();

}
