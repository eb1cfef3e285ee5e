// Stand-in for com.aliyun.vod.common.utils.ToastUtil (Aliyun VOD SDK), not served here: only the members the app calls.
package com.aliyun.vod.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
