// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderVideoInfoListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the lesson's file from the backend (the "lansanex.server" setting + "/video/" + vid) into
 * PolyvSDKClient's download dir as "vid_bitrate.mp4", on a background thread; listeners are called on the main thread.
 */
public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private volatile IPolyvDownloaderProgressListener2 progressListener;
    private volatile IPolyvDownloaderVideoInfoListener videoInfoListener;
    private volatile boolean running;
    private volatile boolean stopped;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 listener) {
        progressListener = listener;
    }

    public void setPolyvDownloadVideoInfoListener(IPolyvDownloaderVideoInfoListener listener) {
        videoInfoListener = listener;
    }

    public synchronized void start(Context context) {
        if (running) {
            return;
        }
        running = true;
        stopped = false;
        PolyvDownloaderManager.QUEUE.execute(this::download);
    }

    public void stop() {
        stopped = true;
    }

    public boolean deleteVideo() {
        stop();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        return dir != null && new File(dir, fileName()).delete();
    }

    private String fileName() {
        return vid + "_" + bitrate + ".mp4";
    }

    private void download() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File out = new File(dir, fileName());
        File tmp = new File(dir, fileName() + ".tmp");
        HttpURLConnection conn = null;
        try {
            if (dir == null) {
                throw new IOException("download dir not set");
            }
            String server = System.getProperty("lansanex.server", "http://127.0.0.1");
            conn = (HttpURLConnection) new URL(server + "/video/" + vid).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for video " + vid);
            }
            long total = conn.getContentLengthLong();
            PolyvVideoVO info = new PolyvVideoVO(vid, total);
            post(() -> {
                if (videoInfoListener != null) videoInfoListener.onVideoInfo(info);
            });
            dir.mkdirs();
            long current = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stopped) {
                        throw new IOException("stopped");
                    }
                    os.write(buf, 0, n);
                    current += n;
                    int percent = total > 0 ? (int) (current * 100 / total) : -1;
                    if (percent != lastPercent || total <= 0) {
                        lastPercent = percent;
                        long c = current;
                        post(() -> {
                            if (progressListener != null) progressListener.onDownload(c, total);
                        });
                    }
                }
            }
            if (!tmp.renameTo(out)) {
                throw new IOException("cannot write " + out);
            }
            post(() -> {
                if (progressListener != null) progressListener.onDownloadSuccess(bitrate);
            });
        } catch (IOException e) {
            tmp.delete();
            if (!stopped) {
                PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(e.toString());
                post(() -> {
                    if (progressListener != null) progressListener.onDownloadFail(reason);
                });
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            running = false;
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
