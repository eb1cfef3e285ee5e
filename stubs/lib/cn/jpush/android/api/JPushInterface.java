// Stand-in for JPush (cn.jpush.android.api), a push service that isn't here: only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the alias the app sets, in the "jpush" preferences under "alias". */
public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
