/*
 * Keeps one static record of the last tapped view id and time, shared by every caller on every
 * screen.
 */
package com.lansanex.education.util.general;

import android.view.View;

public class ButtonUtils {
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    /** 同一个 view 在 diff 毫秒内再次点击时返回 true */
    public static boolean isFastDoubleClick(View view, long diff) {
        long now = System.currentTimeMillis();
        int id = view.getId();
        // Both fields update even on a fast click, so repeated taps that stay under diff keep
        // returning true.
        boolean fast = id == lastViewId && now - lastClickTime < diff;
        lastViewId = id;
        lastClickTime = now;
        return fast;
    }
}
