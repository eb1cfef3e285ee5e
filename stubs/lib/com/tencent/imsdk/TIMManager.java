// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose work runs in a device-only native library: only the members the app calls.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory IM: log-in, group conversations with their history; callbacks come on the main thread. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    volatile String loginUser;
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext();
        this.sdkConfig = config;
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        loginUser = identifier;
        TIMUserConfig config = userConfig;
        post(() -> {
            if (config != null && config.connectionListener != null) {
                config.connectionListener.onConnected();
            }
            callback.onSuccess();
        });
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation();
            conversations.put(key, c);
        }
        return c;
    }

    // Listeners hear of other members' messages; this single-user in-memory IM has no other members.
    public void addMessageListener(TIMMessageListener listener) {
        synchronized (messageListeners) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        synchronized (messageListeners) {
            messageListeners.remove(listener);
        }
    }
}
