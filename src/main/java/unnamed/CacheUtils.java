package unnamed;

/**
 * The app's cache folder.
 */
public class CacheUtils {

    public static String getCachePath() {
        return FileNameUtil.getCacheDir();
    }
}
