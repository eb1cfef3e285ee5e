// Stand-in for Luban image compression (top.zibin.luban), not served here: only the members the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each loaded image that passes the filter and is larger than ignoreBy KB is decoded with an inSampleSize that brings
 * its long side near 1280 px and written as JPEG (quality 60) into the cache's luban_disk_cache folder; the others are
 * handed back as they are. onStart, onSuccess and onError come on the main thread.
 */
public class Luban {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                    "luban_disk_cache");
            for (String path : paths) {
                main.post(listener::onStart);
                WORKER.execute(() -> {
                    try {
                        File result = compress(path, dir);
                        main.post(() -> listener.onSuccess(result));
                    } catch (Exception e) {
                        main.post(() -> listener.onError(e));
                    }
                });
            }
        }

        private File compress(String path, File dir) throws IOException {
            File src = new File(path);
            if (!src.exists()) {
                throw new IOException("no such image: " + path);
            }
            if ((filter != null && !filter.apply(path)) || src.length() <= ignoreKb * 1024L) {
                return src;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int longSide = Math.max(opts.outWidth, opts.outHeight);
            opts.inSampleSize = 1;
            // Halves until the long side would drop below 1280 px, so 4000 px gives 2; the
            // library's Luban instead derives its size from the aspect ratio.
            while (longSide / (opts.inSampleSize * 2) >= 1280) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            // No EXIF rotation follows; the library's Luban turns JPEGs upright by their
            // orientation tag.
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // Always JPEG here; the library writes PNG when setFocusAlpha(true) is set.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            return out;
        }
    }
}
