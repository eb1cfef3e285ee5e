// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    private final String reason;

    PolyvDownloaderErrorReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "PolyvDownloaderErrorReason{" + reason + "}";
    }
}
