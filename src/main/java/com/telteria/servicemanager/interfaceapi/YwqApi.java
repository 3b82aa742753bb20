/*
 * ARouter IProvider with one method taking a file path and a Context.
 */
package com.telteria.servicemanager.interfaceapi;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YwqApi extends IProvider {
    void downloadfinish(String filePath, Context app);
}
