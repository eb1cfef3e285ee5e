package com.lansanex.education.util.http;

import org.json.JSONObject;

/**
 * NetClient.postNew 的结果，在 OkHttp 的后台线程回调
 */
public interface MyCallBackNew {

    /** code：非 2xx 响应的 HTTP 状态码，请求失败为 -1，响应体不是 JSON 为 -2 */
    void onFailure(int code, String msg);

    /** 完整的响应体 JSON，不论其 "code" 是什么 */
    void onResponseJson(JSONObject json);
}
