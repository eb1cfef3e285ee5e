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
 * Uploads files to an OSS bucket. Progress goes to the ProgressCallback in percent; 100 is sent once the
 * server has stored the object.
 */
public class OssService {
    private static final String TAG = "OssService";
    private final Context context;
    private final String endpoint;
    private final String bucketName;
    private final OSSCredentialProvider credentialProvider;
    private OSS oss;
    private volatile ProgressCallback progressCallback;
    private boolean stored;

    public OssService(Context context, String endpoint, String bucketName, OSSCredentialProvider credentialProvider) {
        this.context = context;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        this.credentialProvider = credentialProvider;
    }

    public void initOSSClient() {
        ClientConfiguration conf = new ClientConfiguration();
        String target = NetClient.withServer(endpoint);
        if (!target.equals(endpoint)) {
            // another server stands in for OSS: address the bucket in the path, not in the host name
            conf.setCustomCnameExcludeList(Collections.singletonList(Uri.parse(target).getHost()));
            conf.setPathStyleAccessEnable(true);
        }
        oss = new OSSClient(context, target, credentialProvider, conf);
    }

    public void beginupload(Context context, String objectName, String filePath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            ProgressCallback callback = progressCallback;
            if (callback != null && totalSize > 0) {
                callback.onProgressCallback(Math.min(99, 100 * currentSize / totalSize));
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                synchronized (OssService.this) {
                    stored = true;
                    if (progressCallback != null) {
                        progressCallback.onProgressCallback(100);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e(TAG, "upload of " + request.getObjectKey() + " failed: "
                        + (clientException != null ? clientException.getMessage() : serviceException.getRawMessage()));
            }
        });
    }

    // the callers set the callback just after beginupload: an upload that was quicker still reports its 100
    public synchronized void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        if (stored) {
            progressCallback.onProgressCallback(100);
        }
    }

    public interface ProgressCallback {
        void onProgressCallback(double progress);
    }
}
