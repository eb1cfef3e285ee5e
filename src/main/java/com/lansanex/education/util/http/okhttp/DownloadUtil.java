/*
 * Downloads a url to a file synchronously on the caller's thread, copying the body in 8 KB chunks
 * and reporting whole-percent progress to a listener. On completion the listener gets
 * onDownloading(100) and then onDownloadSuccess. On an IOException it gets onDownloadFailed, and
 * the partial file is deleted. The singleton shares one OkHttpClient across all downloads.
 */
package com.lansanex.education.util.http.okhttp;

import com.lansanex.education.util.http.NetClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到指定目录，按百分比回调进度。同步阻塞：调用方须在自己的线程中执行
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        File dir = new File(saveDir);
        File file = new File(dir, fileName);
        Request request = new Request.Builder().url(NetClient.withServer(url)).build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            // The directory is created only after a successful response, so a failed request
            // leaves no new folders behind.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            int reported = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    // Progress is a whole percent; for example, 40960 of 204800 bytes gives 20.
                    // When the length is unknown, contentLength is -1 and progress stays at 0.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Each percent is reported only once, and 100 is held back until the streams
                    // are closed, so listeners see 100 only for a complete file.
                    if (progress != reported && progress < 100) {
                        reported = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
        } catch (IOException e) {
            // Removes the partial or empty file left behind by the failed write.
            file.delete();
            listener.onDownloadFailed(e);
            return;
        }
        listener.onDownloading(100);
        listener.onDownloadSuccess(file);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
