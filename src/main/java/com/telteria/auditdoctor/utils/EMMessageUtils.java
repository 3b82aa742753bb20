/*
 * Converts between React Native payloads and Hyphenate chat messages. kitSendMsg feeds a RN map
 * through sendMessage, sends the result, and on success resolves the promise with emMessageJson
 * output and rebroadcasts it. history2Json turns a cursor page of history into one JSON result for
 * a HistoryApi. getMessageType maps chat types to 0/1/2 for both the send JSON and the history
 * JSON, and sendMessage parses the same codes back. sendMessage builds into the shared static
 * emmessage, which it resets on each call.
 */
package com.telteria.auditdoctor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.ixletix.rn.kit.RNKITTools;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telteria.auditdoctor.immessageapl.HistoryApi;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMMessageUtils {

    /**
     * Scratch slot for the message being built. sendMessage clears it first, so a failed parse
     * never returns the previous call's message.
     */
    private static EMMessage emmessage;

    /**
     * Builds the message from the RN map and sends it. On a null message the promise is rejected;
     * onSuccess resolves it, and onError logs and rejects it.
     */
    public static void kitSendMsg(final ReactContext reactContext, ReadableMap map, final Promise promise) {
        // The map's string form goes through ReactUtils.delNativeMap before sendMessage parses it
        // with org.json, so the result must be a JSON object text.
        String toString = map.toString();
        toString = ReactUtils.INSTANCE.delNativeMap(toString);
        LogUtils.Log_d("react_native", "sendMessage: " + toString);
        EMMessage emMessage = sendMessage(reactContext, toString);
        // sendMessage returns null for bad JSON, a missing required key, or an unsupported
        // msgType. The promise is then rejected with code "-1" and nothing is sent.
        if (emMessage == null){
            LogUtils.Log_d("消息发送失败", "emMessage is null");
            promise.reject("-1", "emMessage is null");
            return;
        }

        // The status callback is set before sendMessage at the end of this method, so the send's
        // outcome reaches this callback.
        emMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.Log_i("消息发送成功", "消息发送成功: "+emMessage);
                LogUtils.Log_d("消息发送成功", "onSuccess: ");
                String json = emMessageJson(emMessage, false);
                LogUtils.Log_d("react_native", "onSuccess: " + json);
                // The promise resolves with the same JSON that is then broadcast to native
                // listeners and to RN, so all three see one shape.
                promise.resolve(json);


                // Uses the action WelActivity listens on, carrying the recipient and the 0/1/2
                // chat type from getMessageType.
                Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                intent.putExtra("receiverMsg", true);
                intent.putExtra("receiverUser", emMessage.getTo());
                intent.putExtra("receiverMsgType", getMessageType(emMessage));
                reactContext.sendBroadcast(intent);

                // 发送接受消息的通知
                RNKITTools.INSTANCE.sendBroadcast(reactContext, "ReceiveOrdinaryChatMessage", json);
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.Log_d("消息发送失败", "onError: "+error);
                // The SDK's numeric error code becomes the promise's string error code.
                promise.reject(String.valueOf(code), error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }

    /**
     * 将消息转换为 JSON 字符串
     *
     * @param message  消息
     * @param Recalled 是否已撤回
     */
    public static String emMessageJson(EMMessage message, boolean Recalled) {
        Map<Object, Object> baseMap = new HashMap<>();
        Map<Object, Object> bodyMap = new HashMap<>();
        // msgType codes match sendMessage: 0 text, 1 image, 4 voice, 6 command, 7 custom. Video,
        // location and file messages get no msgType and an empty body.
        EMMessage.Type type = message.getType();
        if (type == EMMessage.Type.TXT) {
            baseMap.put("msgType", 0);
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            if (body != null && body.getMessage() != null) {
                String message1 = body.getMessage();
                bodyMap.put("text", body.getMessage());
            }
        } else if (type == EMMessage.Type.IMAGE) {
            baseMap.put("msgType", 1);
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            if (body != null) {
                int width = body.getWidth();
                String filename = body.getFileName();
                int height = body.getHeight();
                String url = body.getThumbnailUrl();
                String secret = body.getThumbnailSecret();
                bodyMap.put("filename", body.getFileName());
                bodyMap.put("height", body.getHeight());
                bodyMap.put("thumbnailsecret", body.getThumbnailSecret());
                bodyMap.put("thumbnailurl", body.getThumbnailUrl());
                bodyMap.put("width", body.getWidth());
                bodyMap.put("remotePath", body.getRemoteUrl());
            }
        } else if (type == EMMessage.Type.VOICE) {
            baseMap.put("msgType", 4);
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            if (body != null) {
                bodyMap.put("localurl", body.getLocalUrl());
                bodyMap.put("duration", body.getLength());
                bodyMap.put("thumbnailRemotePath", body.getRemoteUrl());
                bodyMap.put("secret", body.getSecret());
                bodyMap.put("describecontents", body.describeContents());
                bodyMap.put("remotePath", body.getRemoteUrl());
            }
            // After the voice fields are copied, the local recording file is deleted if it exists.
            // The localurl in the JSON can therefore name a file that is already gone.
            File file = new File(body.getLocalUrl());
            if (file.exists()) {
                file.delete();
            }

        } else if (type == EMMessage.Type.CUSTOM) {
            baseMap.put("msgType", 7);
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            Map<String, String> ext1 = new HashMap<>();
            if (body != null) {
                // Null params become an empty map so the copy loop runs safely. ext ends up a
                // string-to-string copy of the params.
                Map<String, String> params = body.getParams() != null ? body.getParams() : new HashMap<>();
                Set<Map.Entry<String, String>> paseMap = params.entrySet();
                for (Map.Entry<String, String> trans : paseMap) {
                    ext1.put(trans.getKey(), trans.getValue());
                }
                bodyMap.put("customExt", body.getParams());
                bodyMap.put("event", body.event());
                LogUtils.Log_i("EVENT", "emMessageJson: EVENT" + body.event());
                bodyMap.put("ext", ext1);
            }
        } else if (type == EMMessage.Type.CMD) {
            baseMap.put("msgType", 6);
            EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
            if (body != null) {
                bodyMap.put("action", body.action());
                bodyMap.put("params", body.getParams());
            }
        }
        baseMap.put("timestamp", message.getMsgTime());
        baseMap.put("from", message.getFrom());
        baseMap.put("messageId", message.getMsgId());
        baseMap.put("userName", message.getUserName());
        baseMap.put("body", bodyMap);
        baseMap.put("to", message.getTo());
        baseMap.put("ext", message.ext());
        LogUtils.Log_d("EXT", "emMessageJson: " + message.ext());
        // result is always true. isRecall is whatever the caller passes, and chatType is the 0/1/2
        // code.
        baseMap.put("result", true);
        baseMap.put("isRecall", Recalled);
        baseMap.put("chatType", getMessageType(message));
        Gson gson = new Gson();
        String json = gson.toJson(baseMap);
        return json;
    }

    /**
     * 构造一个要发送的消息
     */
    public static EMMessage sendMessage(Context context, String extra) {
        EMMessage.ChatType mChatType = EMMessage.ChatType.Chat;
        emmessage = null;
        try {
            // The keys to, ext and msgType are required. If any is missing, getString or getInt
            // throws a JSONException, which the catch turns into a null return.
            JSONObject extraJSON = new JSONObject(extra);
            String account = extraJSON.getString("to");
            String ext = extraJSON.getString("ext");
            int msgType = extraJSON.getInt("msgType");
            if (extraJSON.has("chatType")) {
                int chatType = extraJSON.getInt("chatType");
                // The code 0 maps to Chat, 1 to GroupChat and 2 to ChatRoom. Any other value, or
                // an absent key, stays Chat, the inverse of getMessageType.
                mChatType = chatType == 0 ? EMMessage.ChatType.Chat : chatType == 1 ? EMMessage.ChatType.GroupChat : chatType == 2 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat;
            }
            if (msgType == 0) {
                String message = extraJSON.getString("text");
                // The text is decoded with CommonUtils.decodeUTF8 before the message is built. For
                // example, {"to":"u1","ext":"{}","msgType":0,"text":"hi"} yields a text message to
                // u1.
                String utf8 = CommonUtils.decodeUTF8(message);
                LogUtils.Log_d("发送文本消息", "sendMessage: " + utf8);
                emmessage = EMMessage.createTxtSendMessage(utf8, account);
            } else if (msgType == 1) {

                String imgUrl = extraJSON.getString("imgUrl");
                // The image is sent from the local path in imgUrl. The false argument asks for a
                // compressed rather than an original-quality image.
                emmessage = EMMessage.createImageSendMessage(imgUrl, false, account);
            } else if (msgType == 2) {

            } else if (msgType == 3) {

            } else if (msgType == 4) {
                String filePath = extraJSON.getString("filePath");
                Uri voiceUri = Uri.parse(filePath);
                // The voice duration comes from fileTimeLength and is passed unchanged as the
                // message length.
                int fileTimeLength = extraJSON.getInt("fileTimeLength");
                emmessage = EMMessage.createVoiceSendMessage(voiceUri, fileTimeLength, account);
            } else if (msgType == 5) {

            } else if (msgType == 6) {
                // A command's action and a custom message's event are read from the ext, whose
                // values become the body's params.
                EMCmdMessageBody cmdBody = new EMCmdMessageBody(new JSONObject(ext).optString("action"));
                cmdBody.setParams(extParams(ext));
                emmessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                emmessage.addBody(cmdBody);
                emmessage.setTo(account);
                LogUtils.Log_i("CMD", "sendMessage: " + extra);
            } else if (msgType == 7) {
                // Mirrors the command branch, with the event name read from ext's event key.
                // optString yields "" when the key is absent.
                EMCustomMessageBody customBody = new EMCustomMessageBody(new JSONObject(ext).optString("event"));
                customBody.setParams(extParams(ext));
                emmessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                emmessage.addBody(customBody);
                emmessage.setTo(account);
            }
            // msgType 2, 3, 5 or an unknown value leaves the message null. That case shows a toast
            // and returns null to the caller.
            if (emmessage == null) {
                ToastUtils.showToast(context,"消息解析错误",0);
            }else {
                // Each ext entry also becomes a message attribute. Long, Integer and String values
                // are kept as they are, while BigDecimal and Double become strings. fastjson
                // arrays and objects become org.json values, and other types, such as booleans,
                // are skipped.
                Map<String, Object> jsonObject = (Map<String, Object>) JSON.parse(ext);
                Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
                for (Map.Entry entry:entries){
                    if (entry!=null){
                        if (entry.getValue() instanceof Long){
                            emmessage.setAttribute((String) entry.getKey(), (long)entry.getValue());
                        }else if (entry.getValue() instanceof String){
                            emmessage.setAttribute((String) entry.getKey(), (String)entry.getValue());
                        }else if (entry.getValue() instanceof Integer){
                            emmessage.setAttribute((String) entry.getKey(), (int)entry.getValue());
                        }
                        else if (entry.getValue() instanceof BigDecimal){
                            // fastjson parses decimals as BigDecimal, so ext {"n":3,"p":1.5} gives
                            // int attribute n=3 and string attribute p="1.5".
                            String str = String.valueOf(entry.getValue());
                            emmessage.setAttribute((String) entry.getKey(),str);
                        }
                        else if (entry.getValue() instanceof com.alibaba.fastjson.JSONArray){
                            JSONArray jsonArray= new JSONArray(String.valueOf(entry.getValue()));
                            emmessage.setAttribute((String) entry.getKey(),jsonArray);
                        } else if (entry.getValue() instanceof Double){
                            String str = String.valueOf(entry.getValue());
                            emmessage.setAttribute((String) entry.getKey(),str);
                        }
                        else if (entry.getValue() instanceof com.alibaba.fastjson.JSONObject){
                            String str = String.valueOf(entry.getValue());
                            org.json.JSONObject jsonObject1= new org.json.JSONObject(str);
                            emmessage.setAttribute((String) entry.getKey(), jsonObject1);
                        }
                    }
                }
            }
            if (emmessage != null) {
                // The chat type is applied last, after the body and attributes, and only to a
                // message that was built.
                emmessage.setChatType(mChatType);
            }
    } catch (JSONException e) {
        e.printStackTrace();
        return null;
    }
    return emmessage;
}


// The ext's values as strings, by key.
private static Map<String, String> extParams(String ext) {
    // Every value is stringified with String.valueOf. Nested objects and arrays become their JSON
    // text, and a null value becomes "null".
    Map<String, String> params = new HashMap<>();
    for (Map.Entry<String, Object> entry : JSON.parseObject(ext).entrySet()) {
        params.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return params;
}


/***
 * 清楚缓存
 */
public static void clearCache(Activity activity) {
    RxPermissions rxPermissions = new RxPermissions(activity);

    // The picture cache is deleted only when write storage permission is granted. A denial or an
    // error does nothing.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean granted) {
                    if (granted) {
                        PictureFileUtils.deleteCacheDirFile(activity);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

}

/**
 * Builds {"result":{"cursor":...,"list":[...]}} from the page and hands it to the HistoryApi. The
 * field names differ from emMessageJson: username instead of userName, and chattype holds the
 * ChatType enum, not the 0/1/2 code.
 */
public static void history2Json(EMCursorResult<EMMessage> emCursorResult, HistoryApi iBusinessApi) {
    Map<String, Object> maps = new HashMap<>();
    List<EMMessage> data = emCursorResult.getData();
    // Command messages are removed in place from the cursor's own list. The i-- re-checks the slot
    // that the next element shifts into, so [TXT, CMD, CMD, IMAGE] becomes [TXT, IMAGE].
    for (int i = 0; i < data.size(); i++) {
        if (data.get(i).getType() == EMMessage.Type.CMD) {
            data.remove(i);
            i--;
        }
    }

    // The array is sized after the filtering, so each slot gets exactly one remaining message.
    Object[] msg = new Object[data.size()];
    for (int i = 0; i < msg.length; i++) {

        Map<String, Object> emMessageMap = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();
        EMMessage emMessage = data.get(i);
        emMessageMap.put("username", emMessage.getUserName());
        emMessageMap.put("timestamp", emMessage.getMsgTime());
        emMessageMap.put("messageId", emMessage.getMsgId());
        emMessageMap.put("ext", emMessage.ext());
        EMMessage.Type type = emMessage.getType();
        switch (type) {
            case TXT:
                emMessageMap.put("msgType", 0);
                break;
            case IMAGE:
                emMessageMap.put("msgType", 1);
                break;
            case VIDEO:
                emMessageMap.put("msgType", 2);
                break;
            case LOCATION:
                emMessageMap.put("msgType", 3);
                break;
            case VOICE:
                emMessageMap.put("msgType", 4);
                break;
            case FILE:
                emMessageMap.put("msgType", 5);
                break;
            case CMD:
                emMessageMap.put("msgType", 6);
                break;
            case CUSTOM:
                emMessageMap.put("msgType", 7);
                break;
        }

        emMessageMap.put("chattype", emMessage.getChatType());
        emMessageMap.put("from", emMessage.getFrom());
        emMessageMap.put("to", emMessage.getTo());
        if (emMessage.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
            if (body != null && body.getMessage() != null) {
                bodyMap.put("text", body.getMessage());
            }
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
            bodyMap.put("filename", body.getFileName());
            bodyMap.put("height", body.getHeight());
            bodyMap.put("thumbnailsecret", body.getThumbnailSecret());
            bodyMap.put("thumbnailurl", body.getThumbnailUrl());
            bodyMap.put("width", body.getWidth());
            bodyMap.put("remotePath", body.getRemoteUrl());
        } else if (emMessage.getType() == EMMessage.Type.VOICE) {
            EMVoiceMessageBody body = (EMVoiceMessageBody) emMessage.getBody();
            bodyMap.put("localurl", body.getLocalUrl());
            bodyMap.put("duration", body.getLength());
            bodyMap.put("remotePath", body.getRemoteUrl());
            bodyMap.put("secret", body.getSecret());
            bodyMap.put("describecontents", body.describeContents());
        } else if (emMessage.getType() == EMMessage.Type.VIDEO) {
            EMVideoMessageBody body = (EMVideoMessageBody) emMessage.getBody();
            bodyMap.put("duration", body.getDuration());
            bodyMap.put("loaclthumb", body.getLocalThumb());
            bodyMap.put("thumbnailheight", body.getThumbnailHeight());
            bodyMap.put("thumbnailsercet", body.getThumbnailSecret());
            bodyMap.put("thumbnailurl", body.getThumbnailUrl());
            bodyMap.put("thumbnailwidth", body.getThumbnailWidth());
            bodyMap.put("videofilelength", body.getVideoFileLength());
        } else if (emMessage.getType() == EMMessage.Type.CMD) {
            EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) emMessage.getBody();
            bodyMap.put("params",cmdMessageBody.getParams());
            bodyMap.put("action",cmdMessageBody.action());
        } else if (emMessage.getType() == EMMessage.Type.FILE) {
            EMFileMessageBody fileMessageBody = (EMFileMessageBody) emMessage.getBody();
            bodyMap.put("filename",fileMessageBody.getFileName());
            bodyMap.put("localurl",fileMessageBody.getLocalUrl());
            bodyMap.put("remoteurl",fileMessageBody.getRemoteUrl());
            bodyMap.put("secret",fileMessageBody.getSecret());
        } else if (emMessage.getType() == EMMessage.Type.LOCATION) {
            EMLocationMessageBody locationMessageBody = (EMLocationMessageBody) emMessage.getBody();
            bodyMap.put("address",locationMessageBody.getAddress());
            bodyMap.put("latitude",locationMessageBody.getLatitude());
            bodyMap.put("longitude",locationMessageBody.getLongitude());
        } else if (emMessage.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody customMessageBody = (EMCustomMessageBody) emMessage.getBody();
            Map<String, String> customExt = customMessageBody.getParams();
            String event = customMessageBody.event();
            int describeContents = customMessageBody.describeContents();
            // Null custom params become an empty set, so ext is {} while customExt stays null.
            Set<Map.Entry<String, String>> paseMap = (customExt != null ? customExt : new HashMap<String, String>()).entrySet();
            Map<Object,Object> ext1 = new HashMap<>();
            for (Map.Entry<String, String> trans : paseMap) {
                ext1.put(trans.getKey(), trans.getValue());
            }
            bodyMap.put("customExt",customExt);
            bodyMap.put("event",event);
            bodyMap.put("ext",ext1);
        }
        emMessageMap.put("body", bodyMap);
        msg[i] = emMessageMap;
    }
    maps.put("cursor", emCursorResult.getCursor());
    maps.put("list", msg);
    Map<String, Object> result = new HashMap<>();
    result.put("result", maps);
    iBusinessApi.onSuccess(CommonUtils.getModuleCommonUtils().getMaptoJson(result));
}


/**
 * Chat gives 0 and GroupChat gives 1. Every other chat type, such as ChatRoom, gives 2.
 */
public static int getMessageType(EMMessage emMessage) {
    if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
        return 0;
    } else if (emMessage.getChatType() == EMMessage.ChatType.GroupChat) {
        return 1;
    } else {
        return 2;
    }
}
}
