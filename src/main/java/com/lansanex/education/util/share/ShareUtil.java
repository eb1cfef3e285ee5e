/*
 * Shows a dialog offering WeChat chat or Moments as the share target and sends the share through
 * the WeChat SDK. The index of the tapped item selects the matching scene in SCENES. After
 * checking that WeChat is installed and registering the app id, a new thread fetches and shrinks
 * the optional thumbnail with loadThumb. That thread then sends the request built by request: a
 * web page when a url is given, plain text otherwise.
 */
package com.lansanex.education.util.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.NetClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 分享面板：微信好友或朋友圈，通过微信 SDK 发送
 */
public class ShareUtil {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * TARGETS and SCENES are parallel arrays; the dialog's item index is used directly as an index
     * into SCENES.
     */
    private static final String[] TARGETS = {"微信好友", "微信朋友圈"};
    private static final int[] SCENES = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};

    public static void showShare(Activity activity, String title, String url) {
        // Short form with no description and no thumbnail; the empty thumbUrl makes loadThumb
        // return null.
        showShareUrl(activity, title, "", "", url);
    }

    public static void showShareUrl(Activity activity, String title, String desc, String thumbUrl, String url) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(TARGETS, (dialog, which) -> {
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
                    // Without WeChat installed, the dialog only shows a toast and nothing is sent.
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.showToast(activity, "请先安装微信");
                        return;
                    }
                    api.registerApp(WX_APP_ID);
                    // Runs on a new thread because loadThumb makes a blocking network call, which
                    // Android does not allow on the main thread.
                    new Thread(() -> api.sendReq(request(title, desc, loadThumb(thumbUrl), url, SCENES[which]))).start();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static SendMessageToWX.Req request(String title, String desc, byte[] thumb, String url, int scene) {
        WXMediaMessage message;
        // An empty url sends the title as a text message; otherwise the message is a web page link
        // with title and description.
        if (TextUtils.isEmpty(url)) {
            WXTextObject text = new WXTextObject();
            text.text = title;
            message = new WXMediaMessage(text);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            message = new WXMediaMessage(page);
        }
        message.title = title;
        message.description = desc;
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction id built from the current time in milliseconds.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return req;
    }

    /** url 图片的 120x120 JPEG 缩略图（微信要求缩略图小于 32 KB），失败返回 null */
    private static byte[] loadThumb(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request request = new Request.Builder().url(NetClient.withServer(url)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            byte[] bytes = response.body().bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // A failed status or bytes that do not decode give null, so the share goes out without
            // a thumbnail.
            if (!response.isSuccessful() || bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Scaled to exactly 120x120, ignoring the aspect ratio, and compressed as JPEG at
            // quality 80.
            Bitmap.createScaledBitmap(bitmap, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
