package com.lansanex.education.util.http;

import org.json.JSONObject;

/**
 * Result of NetClient.postNew, delivered on OkHttp's background thread.
 */
public interface MyCallBackNew {

    /** code: HTTP status of a non-2xx answer, -1 when the request failed, -2 when the body is not JSON. */
    void onFailure(int code, String msg);

    /** The whole response body as JSON, whatever its "code". */
    void onResponseJson(JSONObject json);
}
