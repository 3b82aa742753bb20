/*
 * ARouter provider contract: an implementation is initialized with a Context, acts on a passed
 * Activity and supplies a base URL string.
 */
package com.telteria.mcbase.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LiveService extends IProvider {
    @Override
    void init(Context context);

   void showCustomerServicePage(Activity activity);

    void onCancelLogout(Activity activity);

    String getBaseUrl();

}
