/*
 * Stand-in for the Hyphenate IM SDK's EMChatManager (com.hyphenate.chat): an in-memory IM per
 * logged-in user. Sending stores the message in its conversation and reports through the
 * message's status callback; history pages, recall, read marks and unread counts work on the
 * stored messages. There is no server: incoming messages and recalls enter through
 * receiveMessages/receiveRecall (what the server would push), and listeners hear of them on the
 * main thread.
 */
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final long RECALL_TIME_LIMIT = 2 * 60 * 1000;

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    /** The conversations that hold a message of their own (not only transparent ones). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (Map.Entry<String, EMConversation> entry : conversations().entrySet()) {
            if (entry.getValue().getLastMessage() != null) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        return all;
    }

    /** Sends asynchronously: the status callback set on the message (even right after this call) gets the result. */
    public void sendMessage(final EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        new Handler(Looper.getMainLooper()).post(() -> {
            int error = 0;
            String reason = null;
            synchronized (this) {
                if (client.getCurrentUser() == null) {
                    error = EMError.USER_NOT_LOGIN;
                    reason = "User is not logged in";
                } else if (message.getTo() == null || message.getTo().isEmpty()) {
                    error = EMError.MESSAGE_INVALID;
                    reason = "Message has no receiver";
                } else {
                    message.setFrom(client.getCurrentUser());
                    if (message.getBody() instanceof EMFileMessageBody) {
                        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                        if (body.getRemoteUrl() == null) {
                            body.setRemoteUrl(Uri.fromFile(new File(body.getLocalUrl())).toString());
                        }
                    }
                    message.setStatus(EMMessage.Status.SUCCESS);
                    store(message);
                }
            }
            EMCallBack callback = message.getMessageStatusCallback();
            if (error != 0) {
                message.setStatus(EMMessage.Status.FAIL);
                if (callback != null) {
                    callback.onError(error, reason);
                }
            } else if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Where incoming messages enter (the server's push): each is stored unread in its conversation,
     * then the listeners get the ordinary ones through onMessageReceived and the transparent (CMD)
     * ones through onCmdMessageReceived, on the main thread. Ignored while nobody is logged in.
     */
    public void receiveMessages(EMMessage... messages) {
        final List<EMMessage> ordinary = new ArrayList<>();
        final List<EMMessage> cmd = new ArrayList<>();
        synchronized (this) {
            if (client.getCurrentUser() == null) {
                return;
            }
            for (EMMessage message : messages) {
                if (message.getTo() == null) {
                    message.setTo(client.getCurrentUser());
                }
                store(message);
                (message.getType() == EMMessage.Type.CMD ? cmd : ordinary).add(message);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMMessageListener listener : listeners) {
                if (!ordinary.isEmpty()) {
                    listener.onMessageReceived(ordinary);
                }
                if (!cmd.isEmpty()) {
                    listener.onCmdMessageReceived(cmd);
                }
            }
        });
    }

    /** Where the other party's recall enters: the message leaves its conversation and the listeners hear of it. */
    public void receiveRecall(String msgId) {
        final EMMessage recalled;
        synchronized (this) {
            recalled = remove(msgId);
        }
        if (recalled == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageRecalled(Collections.singletonList(recalled));
            }
        });
    }

    /** Recalls a message the current user sent less than two minutes ago, found by its id. */
    public synchronized void recallMessage(EMMessage message) throws HyphenateException {
        checkLogin();
        EMMessage stored = find(message.getMsgId());
        if (stored == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "Message not found");
        }
        if (System.currentTimeMillis() - stored.getMsgTime() > RECALL_TIME_LIMIT) {
            throw new HyphenateException(EMError.MESSAGE_RECALL_TIME_LIMIT, "Message recall time limit");
        }
        remove(stored.getMsgId());
    }

    /**
     * A page of up to pageSize messages (transparent ones included) just before startMsgId (null:
     * the latest), oldest first; the cursor is the page's oldest id.
     */
    public synchronized EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        checkLogin();
        List<EMMessage> page = new ArrayList<>();
        EMConversation conversation = conversations().get(conversationId);
        if (conversation != null) {
            List<EMMessage> all = conversation.messages;
            int end = all.size();
            if (startMsgId != null && !startMsgId.isEmpty()) {
                end = 0;
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getMsgId().equals(startMsgId)) {
                        end = i;
                    }
                }
            }
            page.addAll(all.subList(Math.max(0, end - Math.max(pageSize, 0)), end));
        }
        EMCursorResult<EMMessage> result = new EMCursorResult<>();
        result.setData(page);
        result.setCursor(page.isEmpty() ? "" : page.get(0).getMsgId());
        return result;
    }

    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callBack.onSuccess(fetchHistoryMessages(conversationId, type, pageSize, startMsgId));
            } catch (HyphenateException e) {
                callBack.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** Tells the other party the conversation was read: here, marks it read. */
    public synchronized void ackConversationRead(String conversationId) throws HyphenateException {
        checkLogin();
        EMConversation conversation = conversations().get(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    private void checkLogin() throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
    }

    private Map<String, EMConversation> conversations() {
        String user = client.getCurrentUser();
        if (user == null) {
            return Collections.emptyMap();
        }
        Map<String, EMConversation> map = stores.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            stores.put(user, map);
        }
        return map;
    }

    private void store(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations().put(id, conversation);
        }
        synchronized (conversation) {
            conversation.messages.add(message);
        }
    }

    private EMMessage find(String msgId) {
        for (EMConversation conversation : conversations().values()) {
            for (EMMessage message : conversation.messages) {
                if (message.getMsgId().equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    private EMMessage remove(String msgId) {
        for (EMConversation conversation : conversations().values()) {
            synchronized (conversation) {
                for (EMMessage message : conversation.messages) {
                    if (message.getMsgId().equals(msgId)) {
                        conversation.messages.remove(message);
                        return message;
                    }
                }
            }
        }
        return null;
    }
}
