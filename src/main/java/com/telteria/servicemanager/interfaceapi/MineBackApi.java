/*
 * Declares an ARouter IProvider whose members take a Context and a JSON parameter string.
 * onListClick2 adds a Bundle to onListClick, and onCancelLogout has an overload with an extra
 * isLogout flag.
 */
package com.telteria.servicemanager.interfaceapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MineBackApi extends IProvider {
    void onClickjumpPersionInfoPage(Context context, String paramsListJson, String cn);

    void onListClick2(Context context, String key_url, String paramsListJson, Bundle bundle);

    void onListClick(Context context, String key_url, String paramsListJson);

    void onCancelLogout(Activity app, Context context);

    void onCancelLogout(Activity app, Context context, boolean isLogout);
}
