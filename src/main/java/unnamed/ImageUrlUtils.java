package unnamed;

/**
 * Full addresses of pictures given as ids or addresses (see {@link ImageUrlUtil}).
 */
public final class ImageUrlUtils {
    private ImageUrlUtils() {
    }

    public static String getFullUrl(String image) { return ImageUrlUtil.toImageUrl(image); }
    public static boolean isFullUrl(String url) { return ImageUrlUtil.isDirectUrl(url); }
    public static boolean isRemoteUrl(String url) { return ImageUrlUtil.isDirectUrl(url); }
    public static boolean toDirectUrl(String url) { return ImageUrlUtil.isDirectUrl(url); }
}
