/*
 * Sends the app's HTTP requests through one shared OkHttpClient, held by a lazily created
 * singleton. Each public call starts from request, which sends the url through withServer and adds
 * the saved token header. It then attaches a form, JSON or query body and hands the request to
 * send. send enqueues the request and reports to MyCallBack on an OkHttp worker thread: onResponse
 * receives the body text for a 2xx status, and onFailure covers everything else. postNew adds a
 * JSON-parsing step in front of a MyCallBackNew.
 */
package com.lansanex.education.util.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lansanex.education.util.dataBase.DataSaveSP;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 应用的 HTTP 客户端，每个请求都在请求头 "token" 中带上保存的 token，在 OkHttp 的线程回调
 */
public class NetClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NetClient netClient;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized, so two threads calling it for the first time cannot create two clients.
     */
    public static synchronized NetClient getNetClient() {
        if (netClient == null) {
            netClient = new NetClient();
        }
        return netClient;
    }

    /**
     * Returns the app's versionName, or an empty string if the package lookup fails.
     */
    public static String getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 服务器设置：设置了系统属性 "lansanex.server"（如 http://127.0.0.1:8089）时，
     * 用它替换 url 的协议、主机和端口，路径和查询参数不变
     */
    public static String withServer(String url) {
        String server = System.getProperty("lansanex.server");
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        // A url without the scheme separator is returned unchanged.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int rest = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart + 3);
            if (i >= 0 && i < rest) {
                rest = i;
            }
        }
        // The trailing slash is dropped so the joined url has no double slash before the path.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(rest);
    }

    public void Post(String url, Map<String, String> params, Context context, MyCallBack callBack) {
        send(request(url, context).post(form(params)), callBack);
    }

    /**
     * Builds and sends the same form POST as Post; callNetPostLogin below does the same.
     */
    public void callNetPost(String url, Map<String, String> params, Context context, MyCallBack callBack) {
        send(request(url, context).post(form(params)), callBack);
    }

    public void callNetPostLogin(String url, Map<String, String> params, Context context, MyCallBack callBack) {
        send(request(url, context).post(form(params)), callBack);
    }

    public void PostJson(String url, Map<String, String> params, Context context, MyCallBack callBack) {
        // The params become one flat JSON object with string values.
        RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());
        send(request(url, context).post(body), callBack);
    }

    public void callNetGetLogin(String url, Map<String, String> params, Context context, MyCallBack callBack) {
        // HttpUrl.parse returns null for a url it cannot parse, so a malformed url fails here with
        // a NullPointerException before any request is sent.
        HttpUrl.Builder builder = HttpUrl.parse(withServer(url)).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        // The url set by request is replaced by the one carrying the query parameters; the token
        // header stays.
        send(request(url, context).url(builder.build()).get(), callBack);
    }

    public void postNew(String url, Map<String, String> params, Context context, final MyCallBackNew callBack) {
        send(request(url, context).post(form(params)), new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }

            @Override
            public void onResponse(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    // The codes -1 and -2 come from this class, not from the server: -1 means a
                    // network or read error, and -2 means a body that is not a JSON object.
                    callBack.onFailure(-2, "not JSON: " + response);
                    return;
                }
                callBack.onResponseJson(json);
            }
        });
    }

    private Request.Builder request(String url, Context context) {
        Request.Builder builder = new Request.Builder().url(withServer(url));
        // The token is read from the User_info store on every call, so a login or logout takes
        // effect on the next request. An empty token sends no header.
        String token = new DataSaveSP(context, "User_info").getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with a null value are left out of the form; an empty string is still sent.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return form.build();
    }

    private void send(Request.Builder builder, final MyCallBack callBack) {
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null".
                callBack.onFailure(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read fully on the worker thread before any callback runs, and
                    // the finally block closes the response whether or not the read succeeds.
                    body = response.body().string();
                } catch (IOException e) {
                    callBack.onFailure(-1, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                // A non-2xx status goes to onFailure with the HTTP code and the server's body as
                // the message, for example 404 with its error page.
                if (response.isSuccessful()) {
                    callBack.onResponse(body);
                } else {
                    callBack.onFailure(response.code(), body);
                }
            }
        });
    }
}
