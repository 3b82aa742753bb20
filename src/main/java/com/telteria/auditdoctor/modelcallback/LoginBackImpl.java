/*
 * Satisfies LoginBackApi with an empty init, so it keeps no state and does no work.
 */
package com.telteria.auditdoctor.modelcallback;

import android.content.Context;

import com.telteria.servicemanager.interfaceapi.LoginBackApi;

public class LoginBackImpl implements LoginBackApi {


    @Override
    public void init(Context context) {
    }



}
