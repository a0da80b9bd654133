package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.wellatro.news.R;

/**
 * The user's picture settings (when pictures load, when videos and gifs play by themselves) and
 * what follows from them: whether a card shows its pictures, the CDN address of a picture in the
 * size a card needs, and the icons of certified authors.
 */
public final class FocusCardSwitch {
    /** 0 always, 1 on wifi only, 2 never, 3 on mobile networks and wifi. */
    public static int imageLoadMode = 0;
    /** 0 and 1 let videos play by themselves on wifi. */
    public static int autoPlayMode = 1;
    /** 0 and 1 let gifs play by themselves on wifi. */
    public static int gifAutoPlaySetting = 1;
    /** 0 and 1 let video cards show their picture and play. */
    public static int state = 1;

    private FocusCardSwitch() {
    }

    /** True when pictures load now: never in mode 2, only on wifi in mode 1. */
    public static boolean isEnabled() {
        if (imageLoadMode == 2) {
            return false;
        }
        return imageLoadMode != 1 || NetworkUtil.isWifi();
    }

    public static boolean isOn() { return isEnabled(); }
    public static boolean isOpen() { return isEnabled(); }
    public static boolean isImageEnabled() { return isEnabled(); }
    public static boolean isImageLoadEnabled() { return isEnabled(); }
    public static boolean isFocusCardEnabled() { return isEnabled(); }
    public static boolean isShowImage() { return isEnabled(); }
    public static boolean shouldShowImage() { return isEnabled(); }
    public static boolean shouldShowPictures() { return isEnabled(); }
    public static boolean shouldLoadImage() { return isEnabled(); }
    public static boolean brightnessImage() { return isEnabled(); }

    /** True when pictures load now and {@code url} is a CDN picture that can be asked for in a size. */
    public static boolean isEnabled(String url) {
        return isEnabled() && isCdnUrl(url);
    }

    /** CDN pictures live under "/c/" and carry no query yet. */
    public static boolean isCdnUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("/c/") && !url.contains("?");
    }

    public static boolean canBuildImageUrl(String url) { return isCdnUrl(url); }
    public static boolean isFocusCardUrl(String url) { return isCdnUrl(url); }
    public static boolean isResizableImage(String url) { return isCdnUrl(url); }
    public static boolean surface(String url) { return isCdnUrl(url); }

    /**
     * The CDN address of {@code url} in size {@code mode}, as webp when asked, cut as {@code type}
     * (null: the CDN's default).
     */
    public static String buildImageUrl(String url, boolean webp, String type, int mode) {
        if (!isCdnUrl(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append("?type=").append(type == null ? "thumbnail" : type).append('_').append(mode);
        if (webp) {
            builder.append("&webp=1");
        }
        return builder.toString();
    }

    public static String getProcessedUrl(String url, boolean webp, String type, int mode) {
        return buildImageUrl(url, webp, type, mode);
    }

    /** As {@link #buildImageUrl}, with the size the image view asks for. */
    public static String buildSizedImageUrl(String url, boolean webp, String type, int mode, Object size) {
        String built = buildImageUrl(url, webp, type, mode);
        return size == null || built.equals(url) ? built : built + "&size=" + size;
    }

    private static String withParam(String built, String url, String name, Object value) {
        return value == null || "".equals(value) || built.equals(url) ? built : built + "&" + name + "=" + value;
    }

    public static String buildCdnUrl(String url, boolean webp, String type, int height, String logmeta) {
        String built = buildImageUrl(url, webp, type, 0);
        return withParam(withParam(built, url, "h", height), url, "logmeta", logmeta);
    }

    public static String wrapUrl(String url, boolean webp, String type, int width, String logmeta) {
        String built = buildImageUrl(url, webp, type, 0);
        return withParam(withParam(built, url, "w", width), url, "logmeta", logmeta);
    }

    public static String getFocusCardImageUrl(String url, boolean webp, String type, int mode, String focusCardId) {
        return withParam(buildImageUrl(url, webp, type, mode), url, "fc", focusCardId);
    }

    /** Icon of a certified author: 0 (none) unless {@code plusV} is 1 to 4. */
    public static int getPlusVIconRes(int plusV) {
        return plusV >= 1 && plusV <= 4 ? R.drawable.comment_v_icon : 0;
    }

    public static int getPlusVIconResId(int plusV) { return getPlusVIconRes(plusV); }
    public static int getVPlusIcon(int plusV) { return getPlusVIconRes(plusV); }
    public static int getVPlusIconRes(int plusV) { return getPlusVIconRes(plusV); }
    public static int getVPlusIconResId(int plusV) { return getPlusVIconRes(plusV); }
    public static int getVIconRes(int plusV) { return getPlusVIconRes(plusV); }
    public static int getVIconResId(int plusV) { return getPlusVIconRes(plusV); }
    public static int getWeMediaPlusVIconRes(int plusV) { return getPlusVIconRes(plusV); }
    public static int getIcon(int plusV) { return getPlusVIconRes(plusV); }
    public static int getIconResource(int plusV) { return getPlusVIconRes(plusV); }

    /** The mark of a chosen item. */
    public static Drawable getCheckedDrawable() {
        return ContextCompat.getDrawable(AppContext.getContext(), R.drawable.card_focus_on);
    }

    public static Drawable getSelectedDrawable() { return getCheckedDrawable(); }
    public static Drawable getFocusDrawable() { return getCheckedDrawable(); }

    public static Drawable getFolderIcon() {
        return ContextCompat.getDrawable(AppContext.getContext(), R.drawable.interest_folder_icon);
    }
}
