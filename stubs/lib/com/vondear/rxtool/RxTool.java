// Stand-in for RxTool (com.vondear.rxtool), not served here: only the members the app calls.
package com.vondear.rxtool;

import android.content.Context;

/** Keeps the application context, as the original does for its other tools. */
public class RxTool {
    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }
}
