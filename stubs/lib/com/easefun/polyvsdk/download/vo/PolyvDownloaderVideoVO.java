// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk.download.vo;

public class PolyvDownloaderVideoVO {
    private final String videoId;

    public PolyvDownloaderVideoVO(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
