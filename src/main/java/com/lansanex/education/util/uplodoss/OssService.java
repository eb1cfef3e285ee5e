/*
 * Uploads a file to an OSS bucket and reports progress as a percentage: initOSSClient must run
 * first to build the client, then beginupload starts an asynchronous put. Progress events are
 * capped at 99 and only the success callback reports 100, while failure calls onUploadFailed. The
 * outcome is kept in two flags guarded by the object's lock, so a callback registered after
 * completion still gets the final result.
 */
package com.lansanex.education.util.uplodoss;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lansanex.education.util.http.NetClient;

import java.util.Collections;

/**
 * 上传文件到 OSS bucket，进度以百分比回调给 ProgressCallback；服务端保存完对象后
 * 才回调 100
 */
public class OssService {
    private static final String TAG = "OssService";
    private final Context context;
    private final String endpoint;
    private final String bucketName;
    private final OSSCredentialProvider credentialProvider;
    private OSS oss;
    /**
     * Volatile because the progress lambda reads it on the SDK's thread without taking the lock.
     */
    private volatile ProgressCallback progressCallback;
    /**
     * Set once the put succeeds and read by setProgressCallback under the same lock, so a late
     * callback still learns of it.
     */
    private boolean stored;
    /**
     * Set on failure; setProgressCallback checks it only when stored is false.
     */
    private boolean failed;

    public OssService(Context context, String endpoint, String bucketName, OSSCredentialProvider credentialProvider) {
        this.context = context;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        this.credentialProvider = credentialProvider;
    }

    public void initOSSClient() {
        ClientConfiguration conf = new ClientConfiguration();
        // The endpoint is passed through NetClient.withServer, and the result, not the original,
        // is the address the client connects to.
        String target = NetClient.withServer(endpoint);
        if (!target.equals(endpoint)) {
            // 由其他服务器代替 OSS：bucket 放在路径中，而不是主机名中
            conf.setCustomCnameExcludeList(Collections.singletonList(Uri.parse(target).getHost()));
            conf.setPathStyleAccessEnable(true);
        }
        // Must run before beginupload, which uses oss directly.
        oss = new OSSClient(context, target, credentialProvider, conf);
    }

    public void beginupload(Context context, String objectName, String filePath) {
        // The object is stored under objectName in the bucket given to the constructor, with its
        // content read from filePath.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            ProgressCallback callback = progressCallback;
            // A zero total size sends no progress, which also avoids dividing by zero.
            if (callback != null && totalSize > 0) {
                // Integer division truncates: 512 of 1024 bytes gives 50, and even the last byte
                // gives at most 99, leaving 100 to onSuccess.
                callback.onProgressCallback(Math.min(99, 100 * currentSize / totalSize));
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Setting the flag and reading the callback under the lock pairs with
                // setProgressCallback, so 100 is delivered whichever of the two runs first.
                synchronized (OssService.this) {
                    stored = true;
                    if (progressCallback != null) {
                        progressCallback.onProgressCallback(100);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Logs the client exception's message when there is one, otherwise the service
                // exception's raw message.
                Log.e(TAG, "upload of " + request.getObjectKey() + " failed: "
                        + (clientException != null ? clientException.getMessage() : serviceException.getRawMessage()));
                synchronized (OssService.this) {
                    failed = true;
                    if (progressCallback != null) {
                        progressCallback.onUploadFailed();
                    }
                }
            }
        });
    }

    // 调用方在 beginupload 之后才设置回调：上传先完成的也照样回调 100
    public synchronized void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        if (stored) {
            // The callback is called directly here, so it must not be null once the upload has
            // finished.
            progressCallback.onProgressCallback(100);
        } else if (failed) {
            progressCallback.onUploadFailed();
        }
    }

    public interface ProgressCallback {
        void onProgressCallback(double progress);

        // 上传失败时回调，此后不会再回调 100
        default void onUploadFailed() {
        }
    }
}
