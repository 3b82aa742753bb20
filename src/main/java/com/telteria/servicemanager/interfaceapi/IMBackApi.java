/*
 * Declares an ARouter IProvider for reading and clearing unread counts per name, listing
 * conversations as maps of string keys to objects, and a click handler overloaded with an optional
 * Bundle.
 */
package com.telteria.servicemanager.interfaceapi;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;
import java.util.Map;

public interface IMBackApi extends IProvider {
    int getUnreadMsgCount(String drName);

    void cleanUnReadCount(String drName);

    void OnClickMessageList(Context context, String url, String paramsListJson);

    List<Map<String, Object>> getAllConversation();

    void OnClickMessageList(Context context, String url, String paramsListJson, Bundle bundle);
}
