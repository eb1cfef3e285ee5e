// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private final String vid;
    private final long fileSize;

    public PolyvVideoVO(String vid, long fileSize) {
        this.vid = vid;
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "PolyvVideoVO{vid=" + vid + ", fileSize=" + fileSize + "}";
    }
}
