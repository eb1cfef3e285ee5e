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
 * Blocking HTTP calls for the captcha steps (run them off the main thread). They answer the body, or null on failure.
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final OkHttpClient client = new OkHttpClient();

    public static String requestGet(String url) {
        return execute(new Request.Builder().url(NetClient.withServer(url)).get().build());
    }

    /** postParam is a JSON object or a form-encoded string (a=1&b=2). */
    public static String requestPost(String url, String postParam) {
        String type = postParam.trim().startsWith("{")
                ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded";
        RequestBody body = RequestBody.create(MediaType.parse(type), postParam);
        return execute(new Request.Builder().url(NetClient.withServer(url)).post(body).build());
    }

    private static String execute(Request request) {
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
