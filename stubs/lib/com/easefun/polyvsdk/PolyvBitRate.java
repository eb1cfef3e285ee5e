// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
