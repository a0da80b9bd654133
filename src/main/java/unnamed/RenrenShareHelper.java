package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Videos from the Renren video source ("renrenys"): they may not be shared, and their pages must
 * be resolved to stream urls before playing. No Renren SDK is in the build: only a url that is
 * already a stream (.mp4, .m3u8, .flv) resolves; any other page fails.
 */
public final class RenrenShareHelper {
    private static final String SOURCE = "renrenys";

    private RenrenShareHelper() {
    }

    public static boolean isUnsupported(NewsItem item) {
        return item != null && SOURCE.equals(item.source);
    }

    public static boolean isShareUnsupported(NewsItem item) {
        return isUnsupported(item);
    }

    public static void resolveUrls(Activity activity, String pageUrl, VideoQuality quality, VideoUrlCallback callback) {
        if (callback == null) {
            return;
        }
        String path = pageUrl == null ? "" : pageUrl.toLowerCase(Locale.US);
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        if (path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".flv")) {
            List<String> urls = new ArrayList<>(Collections.singletonList(pageUrl));
            callback.onSuccess(urls, pageUrl, quality, EnumSet.of(quality));
        } else {
            callback.onFailure("unsupported video page");
        }
    }

    /** Frees what a resolution held; nothing is held here. */
    public static void release() {
    }
}
