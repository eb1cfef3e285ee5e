/*
 * Runs blocking OkHttp calls through one shared client. Both public methods build a Request for
 * NetClient.withServer(url) and pass it to execute, which logs and turns any non-2xx status or I/O
 * error into null.
 */
package com.lansanex.education.util;

import android.util.Log;

import com.lansanex.education.util.http.NetClient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 验证码步骤用的同步 HTTP 请求（须在子线程调用），返回响应体，失败返回 null
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final OkHttpClient client = new OkHttpClient();

    public static String requestGet(String url) {
        return execute(new Request.Builder().url(NetClient.withServer(url)).get().build());
    }

    /** postParam 为 JSON 对象或表单编码字符串（a=1&b=2） */
    public static String requestPost(String url, String postParam) {
        // The first non-blank character picks the body type: text starting with { is sent as JSON,
        // anything else as a form. postParam must not be null.
        String type = postParam.trim().startsWith("{")
                ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded";
        RequestBody body = RequestBody.create(MediaType.parse(type), postParam);
        return execute(new Request.Builder().url(NetClient.withServer(url)).post(body).build());
    }

    private static String execute(Request request) {
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.w(TAG, request.url() + " answered " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            Log.w(TAG, request.url() + " failed: " + e.getMessage());
            return null;
        }
    }
}
