/*
 * Keeps decoded bitmaps in one process-wide LRU memory cache and fills it from app resources,
 * local files, or downloads written to the file named by the cache key. The synchronous get
 * methods answer from the cache or decode the file on the calling thread. The listener form does
 * the same first, then downloads and decodes on a three-thread pool and posts the result or error
 * to the main thread. Memory keys are the path plus the bounding width and height, so one file can
 * be cached at several sizes, while resources use a separate "res:" key.
 */
package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reader's bitmap loader: a memory cache over resources, local files and images downloaded
 * to a file path (the cache key).
 */
public class VolleyLoader {

    /**
     * Created lazily in getInstance, under the class lock.
     */
    private static VolleyLoader sInstance;

    private final LruCache<String, Bitmap> mCache;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Containers whose next posted answer should be skipped; guarded by this object's lock through
     * isCanceled and cancelImage.
     */
    private final Set<ImageContainer> mCanceled = new HashSet<ImageContainer>();

    private VolleyLoader() {
        // The budget is an eighth of the heap ceiling in bytes, capped to int range; for example,
        // a 256 MB maximum gives a 32 MB cache.
        int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        mCache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries weigh their byte count, so the limit counts bytes, not entries.
                return value.getByteCount();
            }
        };
    }

    public static synchronized VolleyLoader getInstance() {
        if (sInstance == null) {
            sInstance = new VolleyLoader();
        }
        return sInstance;
    }

    private static String key(String path, int w, int h) {
        // For example, "/sdcard/a.jpg" with 100 and 150 becomes "/sdcard/a.jpg#100#150"; unbounded
        // entries end in "#0#0".
        return path + "#" + w + "#" + h;
    }

    public void addCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && !bitmap.isRecycled()) {
            // Stored under the unbounded key, so a lookup of this path at any size can find it
            // through the fallback in get(String, int, int).
            mCache.put(key(key, 0, 0), bitmap);
        }
    }

    private Bitmap fromCache(String k) {
        Bitmap b = mCache.get(k);
        // A bitmap recycled elsewhere while still cached is evicted and treated as a miss rather
        // than handed out.
        if (b != null && b.isRecycled()) {
            mCache.remove(k);
            return null;
        }
        return b;
    }

    /** A bitmap from the app's resources, kept in the cache. */
    public Bitmap get(Context context, int resId) {
        String k = "res:" + resId;
        Bitmap b = fromCache(k);
        if (b == null && context != null) {
            try {
                b = BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (Throwable e) {
                b = null;
            }
            if (b != null) {
                mCache.put(k, b);
            }
        }
        return b;
    }

    /** A default bitmap by resource id, for the plugin named. */
    public Bitmap get(Context context, int resId, String pluginId) {
        return get(context, resId);
    }

    /** A bitmap by cache key, which is its file path. */
    public Bitmap get(Context context, String path) {
        return get(path, 0, 0);
    }

    public Bitmap getCachedBitmap(String path) {
        return get(path, 0, 0);
    }

    public Bitmap getCachedBitmap(String path, int w, int h) {
        return get(path, w, h);
    }

    /** A bitmap decoded from a local file, at most w x h (0 for no bound). */
    public Bitmap get(String path, int w, int h) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String k = key(path, w, h);
        Bitmap b = fromCache(k);
        if (b == null) {
            // Falls back to the full-size entry, which may be larger than w x h and is returned
            // unscaled.
            b = fromCache(key(path, 0, 0));
        }
        // Only an existing regular file is decoded; a missing one gives null without calling the
        // decoder.
        if (b == null && new File(path).isFile()) {
            b = decode(path, w, h, Bitmap.Config.ARGB_8888);
            if (b != null) {
                mCache.put(k, b);
            }
        }
        return b;
    }

    private static Bitmap decode(String path, int w, int h, Bitmap.Config config) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds apply only when both w and h are positive; otherwise the file is decoded at
            // full size.
            if (w > 0 && h > 0) {
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                int s = 1;
                // Doubles the sample size while the halved image still covers both bounds. For
                // example, 1000x800 with bounds 200x200 goes s=2 (500x400), then s=4 (250x200),
                // then stops because s=8 would give 125x100, so 250x200 is decoded.
                while (o.outWidth / (s * 2) >= w && o.outHeight / (s * 2) >= h) {
                    s *= 2;
                }
                o.inSampleSize = s;
                o.inJustDecodeBounds = false;
            }
            o.inPreferredConfig = config;
            return BitmapFactory.decodeFile(path, o);
        } catch (Throwable e) {
            return null;
        }
    }

    public ImageContainer get(String url, String cacheKey, ImageListener listener) {
        return get(url, cacheKey, listener, 0, 0, Bitmap.Config.ARGB_8888);
    }

    public ImageContainer get(String url, String cacheKey, ImageListener listener, int w, int h) {
        return get(url, cacheKey, listener, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Loads with a tag object and a position the caller keeps; both only pass through. */
    public ImageContainer get(Object tag, String url, String cacheKey, ImageListener listener, int w, int h, int pos) {
        return get(url, cacheKey, listener, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Answers at once from the cache or the file at cacheKey, else downloads url to cacheKey and
     * answers on the main thread.
     */
    public ImageContainer get(final String url, final String cacheKey, final ImageListener listener,
                              final int w, final int h, final Bitmap.Config config) {
        // cacheKey is also the local file path, so a file already downloaded is served without a
        // network request.
        Bitmap cached = get(cacheKey, w, h);
        final ImageContainer container = new ImageContainer(cached, url, cacheKey, key(cacheKey, w, h), listener);
        if (cached != null) {
            if (listener != null) {
                // A hit is answered synchronously on the caller's thread with the immediate flag
                // true, before get returns.
                listener.onResponse(container, true);
            }
            return container;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheKey)) {
            // Even this error is delivered through the main-thread handler, so it arrives after
            // this method returns.
            fail(container, new ErrorVolley(new IllegalArgumentException("no url or key")));
            return container;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file at cacheKey is written before decoding, so a later call finds it on
                    // disk even after the memory entry is evicted.
                    download(url, cacheKey);
                    final Bitmap b = decode(cacheKey, w, h, config == null ? Bitmap.Config.ARGB_8888 : config);
                    if (b == null) {
                        // A downloaded file that cannot be decoded takes the same error path as a
                        // network failure.
                        throw new IllegalStateException("not an image: " + url);
                    }
                    mCache.put(container.mTaskCacheKey, b);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is set on the container on the main thread even when the
                            // container is canceled; only the listener call is skipped.
                            container.mBitmap = b;
                            // isCanceled removes the mark, so one cancel drops only one delivery.
                            if (listener != null && !isCanceled(container)) {
                                listener.onResponse(container, false);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(container, new ErrorVolley(e));
                }
            }
        });
        return container;
    }

    private void fail(final ImageContainer container, final ErrorVolley error) {
        // Copies the container's cache key onto the error so a listener can tell which request
        // failed.
        error.mCacheKey = container.mCacheKey;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (container.mListener != null && !isCanceled(container)) {
                    container.mListener.onErrorResponse(error);
                }
            }
        });
    }

    private static void download(String url, String path) throws Exception {
        // The url passes through the app's URL.toServer mapping before the connection opens.
        HttpURLConnection conn = (HttpURLConnection) new URL(com.torbedor.iReader.app.URL.toServer(url)).openConnection();
        // 15-second limits apply to connecting and to each read.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        File file = new File(path);
        // Data goes to a ".tmp" sibling and is renamed only after the whole body is read, so a
        // failed download leaves no partial file at path.
        File tmp = new File(path + ".tmp");
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            // The streams and the connection are closed even when reading throws; the exception
            // still reaches the pool task's error path.
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }
        // A failed rename becomes an IOException, which the pool task reports through fail.
        if (!tmp.renameTo(file)) {
            throw new java.io.IOException("cannot write " + path);
        }
    }

    private synchronized boolean isCanceled(ImageContainer container) {
        return mCanceled.remove(container);
    }

    /**
     * This only marks the container; a running download still finishes and fills the cache.
     */
    public synchronized void cancelImage(ImageContainer container) {
        mCanceled.add(container);
    }
}
