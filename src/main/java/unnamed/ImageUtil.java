package unnamed;

/**
 * Picture addresses scaled by the CDN.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** The address of {@code url} scaled to {@code width} x {@code height} (other addresses stay). */
    public static String loadScaled(String url, int width, int height) {
        String full = ImageUrlUtil.toImageUrl(url);
        if (!FocusCardSwitch.isCdnUrl(full)) {
            return full;
        }
        return full + "?type=thumbnail_" + width + "x" + height;
    }
}
