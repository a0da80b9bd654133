package unnamed;

import android.text.TextUtils;

/**
 * Url checks of the image views: a "direct" url is a full http(s) address that is loaded as it
 * is, not an image id that the image server turns into an address.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean isValidUrl(String url) {
        return isDirectUrl(url);
    }

    public static boolean isDirectUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean getDirectUrl(String url) {
        return isDirectUrl(url);
    }
}
