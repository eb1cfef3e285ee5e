// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose work runs in a device-only native library: only the members the app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A conversation kept in memory; its history plays the part of the IM server's roaming messages. */
public class TIMConversation {
    private final List<TIMMessage> history = new ArrayList<>(); // oldest first

    TIMConversation() {
    }

    /** Up to count messages before lastMsg (null: the newest), newest first, as the SDK returns them. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (history) {
            int end = lastMsg == null ? history.size() : history.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(history.get(i));
            }
        }
        TIMManager.post(() -> callback.onSuccess(out));
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().loginUser;
        if (user == null) {
            TIMManager.post(() -> callback.onError(6014, "sdk not logged in"));
            return;
        }
        msg.sender = user;
        msg.timestamp = System.currentTimeMillis() / 1000;
        synchronized (history) {
            history.add(msg);
        }
        // The sender's own listeners are not told: the SDK tells them only of other members' messages.
        TIMManager.post(() -> callback.onSuccess(msg));
    }
}
