package unnamed;

import android.text.TextUtils;

/**
 * Picture addresses: a picture id becomes a CDN address, and a CDN address gets the size a view
 * needs.
 */
public final class ImageUrlUtil {
    /** Where picture ids live on the CDN. */
    static final String CDN_PREFIX = "http://static.example/c/";

    private ImageUrlUtil() {
    }

    /** True for a full address, loaded as it is (an id needs the CDN prefix first). */
    public static boolean isDirectUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean getDirectUrl(String url) { return isDirectUrl(url); }

    /** The full address of {@code image}: a full address stays, an id gets the CDN prefix. */
    public static String toImageUrl(String image) {
        return TextUtils.isEmpty(image) || isDirectUrl(image) ? image : CDN_PREFIX + image;
    }

    public static String normalizeUrl(String image) { return toImageUrl(image); }
    public static String toUrl(String image) { return toImageUrl(image); }

    public static boolean isResizable(String url) {
        return FocusCardSwitch.isCdnUrl(url);
    }

    public static String getThumbnailUrl(String url, boolean webp, String type, int mode) {
        return FocusCardSwitch.buildImageUrl(url, webp, type, mode);
    }

    public static String getSizedThumbnailUrl(String url, boolean webp, String type, int mode, Object size) {
        return FocusCardSwitch.buildSizedImageUrl(url, webp, type, mode, size);
    }
}
