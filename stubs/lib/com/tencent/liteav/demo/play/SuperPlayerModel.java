// Stand-in for the Tencent LiteAV SuperPlayer demo (com.tencent.liteav.demo.play), not served here: only the members the app calls.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String title;
    public int appId;
    public String url;
}
