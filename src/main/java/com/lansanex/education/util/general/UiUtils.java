/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel; for example, 10 dp
 * at density 1.5 gives 15 px.
 */
package com.lansanex.education.util.general;

import android.content.Context;

public class UiUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
