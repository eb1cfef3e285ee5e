/*
 * Shows short toasts from any thread using the application context; a null context or an empty
 * message shows nothing.
 */
package com.lansanex.education.util.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lansanex.education.BaseApplication;

public class ToastUtil {

    public static void showToast(String message) {
        showToast(BaseApplication.getContext(), message);
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        // The application context keeps the toast from holding on to an Activity that may be
        // finishing.
        Context app = context.getApplicationContext();
        // A toast must be shown on a thread with a Looper, so calls from other threads are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }
    }
}
