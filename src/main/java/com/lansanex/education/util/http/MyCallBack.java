package com.lansanex.education.util.http;

/**
 * Result of a NetClient call, delivered on OkHttp's background thread.
 */
public interface MyCallBack {

    /** code: HTTP status of a non-2xx answer, or -1 when the request could not be made or read. */
    void onFailure(int code, String msg);

    /** The whole response body. */
    void onResponse(String response);
}
