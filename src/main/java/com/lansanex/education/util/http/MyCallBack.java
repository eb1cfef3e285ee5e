package com.lansanex.education.util.http;

/**
 * NetClient 请求的结果，在 OkHttp 的后台线程回调
 */
public interface MyCallBack {

    /** code：非 2xx 响应的 HTTP 状态码，请求无法发出或读取时为 -1 */
    void onFailure(int code, String msg);

    /** 完整的响应体 */
    void onResponse(String response);
}
