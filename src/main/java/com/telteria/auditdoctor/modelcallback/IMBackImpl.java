package com.telteria.auditdoctor.modelcallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.servicemanager.interfaceapi.IMBackApi;
import com.telteria.servicemanager.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/IMBackImpl/IMBackImpl")
public class IMBackImpl implements IMBackApi {


    /**
     * One map per conversation, built from its last message, so each conversation must have one.
     * Only text messages set msgType; voice, image, custom and cmd get a fixed content word, and
     * any other type gets no content. Custom messages add event when their params hold it.
     */
    @Override
    public List<Map<String, Object>> getAllConversation() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, EMConversation> maps = EMClient.getInstance().chatManager().getAllConversations();
        for (Map.Entry<String, EMConversation> entry : maps.entrySet()) {
            Map<String, Object> map = new HashMap<>();
            map.put("to", entry.getValue().getLastMessage().getTo());
            LogUtils.Log_d("toto", "onSuccess: " + entry.getValue().getLastMessage().getTo());
            map.put("sendTime", entry.getValue().getLastMessage().getMsgTime());
            map.put("unreadMsgCount", entry.getValue().getUnreadMsgCount());

            if (entry.getValue().getLastMessage().getType() == EMMessage.Type.TXT) {
                EMTextMessageBody body = (EMTextMessageBody) entry.getValue().getLastMessage().getBody();
                map.put("content", body.getMessage());
                map.put("msgType", "TXT");
            } else if (entry.getValue().getLastMessage().getType() == EMMessage.Type.VOICE) {
                map.put("content", "audio");
            } else if (entry.getValue().getLastMessage().getType() == EMMessage.Type.IMAGE) {
                map.put("content", "img");

            } else if (entry.getValue().getLastMessage().getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody body = (EMCustomMessageBody) entry.getValue().getLastMessage().getBody();
                Map<String, String> map1 = body.getParams();
                map.put("content", "custom");
                if (map1 != null && map1.containsKey("event")) {
                    map.put("event", map1.get("event"));
                }

            } else if (entry.getValue().getLastMessage().getType() == EMMessage.Type.CMD) {
                map.put("content", "cmd");
            }
            list.add(map);
        }
        return list;
    }

    @Override
    public int getUnreadMsgCount(String to) {
        LogUtils.Log_d("username", "getUnreadMsgCount: " + to);
        // An unknown conversation gives a count of 0.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(to);
        if (conversation != null) {
            return conversation.getUnreadMsgCount();
        }
        return 0;
    }

    @Override
    public void cleanUnReadCount(String to) {
        // Nothing happens when the conversation does not exist.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(to);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void OnClickMessageList(Context context, String moduleName, String pageName, Bundle parmas) {
        // With parameters the page opens through pushSingTask; without them a plain push is used.
        ReactUtils.INSTANCE.pushSingTask(context, moduleName, pageName, parmas);
    }

    @Override
    public void OnClickMessageList(Context context, String moduleName, String pageName) {
        ReactUtils.INSTANCE.push(context, moduleName, pageName);
    }

}
