// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose work runs in a device-only native library: only the members the app calls.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
