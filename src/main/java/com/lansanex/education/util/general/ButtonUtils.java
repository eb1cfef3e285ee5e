package com.lansanex.education.util.general;

import android.view.View;

public class ButtonUtils {
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    /** True when the same view was clicked again within diff milliseconds. */
    public static boolean isFastDoubleClick(View view, long diff) {
        long now = System.currentTimeMillis();
        int id = view.getId();
        boolean fast = id == lastViewId && now - lastClickTime < diff;
        lastViewId = id;
        lastClickTime = now;
        return fast;
    }
}
