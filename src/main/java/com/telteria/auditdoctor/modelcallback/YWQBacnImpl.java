/*
 * Answers the YwqApi download-finished callback by logging the result string and relaying it
 * unchanged through RNKITTools as a DownloadCertificateSuccess broadcast; init does nothing.
 */
package com.telteria.auditdoctor.modelcallback;

import android.content.Context;

import com.ixletix.rn.kit.RNKITTools;
import com.telteria.servicemanager.interfaceapi.YwqApi;
import com.telteria.servicemanager.utils.LogUtils;

public class YWQBacnImpl implements YwqApi {
    @Override
    public void init(Context context) {

    }

    @Override
    public void downloadfinish(String result,Context context) {
        LogUtils.Log_d("downloadfinish","downloadfinish: " + result);
        RNKITTools.INSTANCE.sendBroadcast(context,"DownloadCertificateSuccess",result);
    }
}
