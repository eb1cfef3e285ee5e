// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    // core size = how many files download at once; the rest wait in the queue
    static final ThreadPoolExecutor QUEUE = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "polyv-download");
                t.setDaemon(true);
                return t;
            });

    public static void setDownloadQueueCount(int count) {
        QUEUE.setCorePoolSize(count);
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = vid + "_" + bitrate;
        PolyvDownloader d = DOWNLOADERS.get(key);
        if (d == null) {
            d = new PolyvDownloader(vid, bitrate);
            DOWNLOADERS.put(key, d);
        }
        return d;
    }
}
