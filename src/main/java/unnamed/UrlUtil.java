package unnamed;

import android.text.TextUtils;

/**
 * Url checks of the image views: a full http(s) address (loaded as it is) or an image id.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    public static boolean isUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isFullUrl(String url) {
        return isUrl(url);
    }
}
