/*
 * Connects the React Native IM kit to the Hyphenate chat SDK. One-to-one and group sends both go
 * to EMMessageUtils.kitSendMsg. A history request is read from the bridge map and then either
 * scanned synchronously, page by growing page, for a qualifying latest message, or fetched
 * asynchronously by cursor. Both history paths turn results into JSON through
 * EMMessageUtils.history2Json before resolving. A recall puts the target message id on a new
 * message, recalls it, resolves a result object, broadcasts a refresh and reports the cancellation
 * to the server.
 */
package com.telteria.auditdoctor.rnmodule;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ixletix.rn.kit.bridge.impl.im.KitImModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.telteria.auditdoctor.immessageapl.HistoryApi;
import com.telteria.auditdoctor.utils.EMMessageUtils;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.servicemanager.interfaceapi.NetWorkCallBack;
import com.telteria.servicemanager.utils.DevicesUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.NetWorkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RNKitImModule extends KitImModule {
    private static final String TAG = "IMMessage";
    private HashMap<String, Object> messageMap;

    @Override
    public void sendMessage(ReactContext context, ReadableMap readableMap, Promise promise) {
        EMMessageUtils.kitSendMsg(context,readableMap,promise);
    }

    @Override
    public void getRoamingMessageList(ReactContext context, final ReadableMap readableMap, final Promise promise) {
        LogUtils.Log_d(TAG, "recallMessage: " + readableMap);
        // The bridge map's string form goes through delNativeMap, and the result is parsed twice:
        // by fastjson for to, size and messageId, and by org.json for the status check.
        String readableMapNewString = ReactUtils.INSTANCE.delNativeMap(readableMap.toString());
        Map readObjcetPamram = (Map) JSON.parse(readableMapNewString);
        String to = (String) readObjcetPamram.get("to");
        int size = (Integer) readObjcetPamram.get("size");
        String messageId = (String) readObjcetPamram.get("messageId");
        LogUtils.Log_d(TAG, "getRoamingmessagebody: " + to);
        LogUtils.Log_d(TAG, "getRoamingmessagebTHody: " + size);
        LogUtils.Log_e(TAG, "getRoamingmessagebTHody: " + readableMap);

        // A JSON parse failure leaves json null, which routes the request to the cursor fetch in
        // the else branch.
        JSONObject json = null;
        try {
            json = new JSONObject(readableMapNewString);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        try {
            // Only status "5" selects the scan. Android's org.json getString returns number values
            // as text, so a numeric 5 matches too. A missing or different status takes the cursor
            // fetch.
            if (json != null && json.has("status") && json.getString("status").equals("5")) {
                // i is both the round counter and the page size: round 1 asks for one message,
                // round 2 for two, and so on up to twenty.
                int i = 0;
                while (true) {
                    i++;
                    LogUtils.Log_i(TAG, "getRoamingMessageList: " + i);
                    try {
                        // This fetch is synchronous and blocks the calling thread until the server
                        // answers or throws. size and messageId are not used on this path.
                        EMCursorResult<EMMessage> list = EMClient.getInstance().chatManager().fetchHistoryMessages(to, EMConversation.EMConversationType.Chat, i, null);
                        List<EMMessage> lastPageList = list.getData();
                        if (lastPageList.size() != 0) {
                            //将首条数据拿出来做为标准检测
                            EMMessage emMessage = lastPageList.get(0);
                            // The page qualifies when its first entry is a custom message whose
                            // event is not patient_update_charges. Because && short-circuits, the
                            // cast to EMCustomMessageBody is reached only after the type check
                            // passes. Any other first entry sends the loop on to a page one
                            // larger.
                            if (emMessage.getType() == EMMessage.Type.CUSTOM &&
                                    !"patient_update_charges".equals(((EMCustomMessageBody)emMessage.getBody()).event())) {
                                // The whole page is converted to JSON and resolved, not just the
                                // first entry that was checked.
                                EMMessageUtils.history2Json(list, new HistoryApi() {
                                    @Override
                                    public void onSuccess(String message) {
                                        promise.resolve(message);
                                    }

                                    @Override
                                    public void onError(String message) {

                                    }
                                });
                                break;
                            }
                            // After 20 pages that do not qualify, the search ends and the promise
                            // is rejected.
                            if (i == 20) {
                                promise.reject("getRoamingMessageList", "no qualifying message");
                                break;
                            }
                        } else {
                            promise.reject("getRoamingMessageList", "no history message");
                            break;
                        }
                    } catch (HyphenateException e) {
                        // If the fetch throws, the next round retries with a page one message
                        // larger, for at most 20 rounds.
                        e.printStackTrace();
                        // On round 20 a thrown fetch rejects with the exception itself, whereas a
                        // non-qualifying page on round 20 rejects with a message string.
                        if (i >= 20) {
                            promise.reject("getRoamingMessageList", e);
                            break;
                        }
                    }
                }
            } else {
                // The asynchronous fetch resolves the promise on success and rejects it when the
                // fetch fails; the conversion error callback leaves it pending.
                EMClient.getInstance().chatManager().asyncFetchHistoryMessage(to, EMConversation.EMConversationType.Chat, size, messageId, new EMValueCallBack<EMCursorResult<EMMessage>>() {
                    @Override
                    public void onSuccess(EMCursorResult<EMMessage> value) {
                        EMMessageUtils.history2Json(value, new HistoryApi() {
                            @Override
                            public void onSuccess(String message) {
                                promise.resolve(message);
                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        promise.reject(String.valueOf(error), errorMsg);
                    }


                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recallMessage(ReactContext context, ReadableMap readableMap, Promise promise) {
        LogUtils.Log_i(TAG, "recallMessage: " + readableMap.toString());
        // to and messageId come straight from the bridge map; the parsed JSON below is used only
        // for chargesListId.
        String to = readableMap.getString("to");
        String msgId = readableMap.getString("messageId");
        // The server report carries -1 when ext is missing, cannot be parsed, or has no
        // chargesListId.
        int chargesListId = -1;
        //撤单处理
        String readableMapString = ReactUtils.INSTANCE.delNativeMap(readableMap.toString());
        JSONObject json = null;
        try {
            json = new JSONObject(readableMapString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = null;
        if (json.has("ext")) {
            try {
                ext = json.getString("ext");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ext != null) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                if (jsonObject.has("chargesListId")) {
                    // getInt also accepts a numeric string, so "chargesListId":"42" yields 42. A
                    // value that is not a number throws, and -1 is kept.
                    chargesListId = jsonObject.getInt("chargesListId");
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // A fresh text message only carries the identity of the message to recall. Its id is
        // overwritten with msgId, its receiver is set to to, and its status is set to SUCCESS
        // before the recall call.
        EMMessage message = EMMessage.createTxtSendMessage("1111", to);
        //设置撤回的消息
        message.setMsgId(msgId);
        //设置接收方
        message.setTo(to);
        message.setStatus(EMMessage.Status.SUCCESS);
        try {
            // recallMessage is synchronous and throws HyphenateException on failure, so the log,
            // broadcast, resolve and server report below run only after it returns normally.
            EMClient.getInstance().chatManager().recallMessage(message);
            LogUtils.Log_i(TAG, "recallMessage: " + message.getMsgId());
            EMCursorResult<EMMessage> lastPage = EMClient.getInstance().chatManager().fetchHistoryMessages(to, EMConversation.EMConversationType.Chat, 1, null);
            List<EMMessage> lastPageList = lastPage.getData();
            LogUtils.Log_i(TAG, "recallMessage: " + (lastPageList.isEmpty() ? null : lastPageList.get(0)));
            // The broadcast goes to receivers registered for this action string and carries
            // refreshRecall true, recallMessage 1 and the peer id as receiverUser.
            Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
            intent.putExtra("refreshRecall", true);
            intent.putExtra("recallMessage", 1);
            intent.putExtra("receiverUser", to);
            context.sendBroadcast(intent);
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("result", true);
            jsonObject.put("msg", "撤消成功");
            LogUtils.Log_i(TAG, "onSuccess: " + jsonObject.toJSONString());
            // The promise is resolved before the server report is posted, so the JavaScript result
            // does not reflect the server call.
            promise.resolve(jsonObject.toJSONString());
            JSONObject params = new JSONObject();
            try {
                params.put("msgId", msgId);
                params.put("chargesListId", chargesListId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The report posts msgId and chargesListId. All three callbacks are empty, so its
            // outcome changes nothing here.
            NetWorkUtils.initNetWorkUtils(context.getCurrentActivity()).post(DevicesUtils.getCurrentUrl() + "/ihospital-doctor/ihospital/im/cancel",
                    params, new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String result, int code) {

                        }

                        @Override
                        public void onException(Exception e) {

                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        } catch (HyphenateException e) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("result", false);
            jsonObject.put("msg", "撤消失败");
            LogUtils.Log_i(TAG, "HyphenateException: " + jsonObject.toJSONString());
            // A failed recall still resolves rather than rejects, with result false, so callers
            // must read the result field to tell success from failure.
            promise.resolve(jsonObject.toJSONString());
            e.printStackTrace();
        }
    }


    @Override
    public void sendGroupMessage(ReactContext context, ReadableMap readableMap, Promise promise) {
        // Group sends take the same kitSendMsg path as one-to-one sends; this class does no
        // group-specific handling.
        EMMessageUtils.kitSendMsg(context,readableMap,promise);
    }


}
