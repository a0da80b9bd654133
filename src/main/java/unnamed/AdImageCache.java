package unnamed;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ad images already decoded, by ad id or image url, and the start height of the scroll-window ad.
 */
public class AdImageCache {
    public static final Map<Object, Bitmap> bitmaps = new ConcurrentHashMap<>();
    public static int startH;

    public static void remove(Object key) {
        if (key != null) {
            bitmaps.remove(key);
        }
    }

    /** The pull-to-refresh ad was used: its cached picture is dropped. */
    public static void release(Object key) {
        remove(key);
    }
}
