/*
 * Stand-in for the Hyphenate IM SDK's EMClient (com.hyphenate.chat): the client of the in-memory
 * IM (see EMChatManager). Login accepts any non-empty user and password (the IM accounts are made
 * by the app's backend, which this stand-in does not see) and, with auto-login on, is remembered
 * across starts; results and connection events reach the callbacks and listeners on the main
 * thread. receiveDisconnect is where the server ending the session enters.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final String PREFS = "hyphenate_stand_in";
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options = new EMOptions();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options != null ? options : new EMOptions();
        currentUser = this.options.getAutoLogin() ? prefs().getString("user", null) : null;
    }

    public Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        post(() -> {
            if (username == null || username.isEmpty()) {
                callback.onError(EMError.INVALID_USER_NAME, "Invalid user name");
            } else if (password == null || password.isEmpty()) {
                callback.onError(EMError.INVALID_PASSWORD, "Invalid password");
            } else if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "User is already logged in");
            } else {
                currentUser = username;
                if (options.getAutoLogin() && context != null) {
                    prefs().edit().putString("user", username).apply();
                }
                EMPushHelper.getInstance().register(options.getPushConfig());
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        if (context != null) {
            prefs().edit().remove("user").apply();
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    /** Passes the token HMS gave the app on to the IM, which then pushes through HMS. */
    public void sendHMSPushTokenToServer(String token) {
        EMPushHelper.getInstance().onReceiveToken(EMPushType.HMSPUSH, token);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Where the server ending the session enters (EMError.USER_LOGIN_ANOTHER_DEVICE,
     * USER_REMOVED, USER_KICKED_BY_*): the user is logged out and the listeners are told.
     */
    public void receiveDisconnect(final int error) {
        logout(false, null);
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onDisconnected(error);
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
