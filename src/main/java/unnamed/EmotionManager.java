package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The GIF emotions of comments. A comment carries its GIF as a code in its text ("[gif:CODE]",
 * the code being the GIF's image url or id); the list shows the text without it and the GIF apart.
 */
public class EmotionManager {
    private static final Pattern GIF_CODE = Pattern.compile("\\[gif:([^\\]]+)\\]");

    public interface ImageUrlCallback {
        void getImageUrl(String imageUrl, boolean isDefault);
    }

    /** The GIF code of a comment text, or null when it has none. */
    public static String extractGif(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher m = GIF_CODE.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** The comment text with its GIF codes removed. */
    public static String stripGif(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return GIF_CODE.matcher(text).replaceAll("").trim();
    }

    /** The comment text with its gif markup removed. */
    public static String parse(String text) {
        return stripGif(text);
    }

    /** Hands the image url of a GIF code (or of a comment text holding one) to the callback. */
    public static void resolveImageUrl(String code, ImageUrlCallback callback) {
        if (callback == null || TextUtils.isEmpty(code)) {
            return;
        }
        String gif = extractGif(code);
        String url = gif != null ? gif : code;
        callback.getImageUrl(url, !url.startsWith("http"));
    }

    public static void loadImageUrl(String code, ImageUrlCallback callback) {
        resolveImageUrl(code, callback);
    }
}
