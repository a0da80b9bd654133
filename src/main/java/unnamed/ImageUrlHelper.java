package unnamed;

import android.text.TextUtils;

public class ImageUrlHelper {
    /** A file on the device (a path or a file:/content: uri) rather than a server image. */
    public static boolean isLocalImage(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:"));
    }

    public static boolean isDirectUrl(String url) {
        return ImageUrlUtil.isDirectUrl(url);
    }
}
