package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public class ImageUtils {
    /** True for an image url whose path (before any query) ends in .gif. */
    public static boolean isGifUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
