package unnamed;

/**
 * Splash "scale" ads: a splash video that shrinks into its card of the feed and plays on there
 * (see AdVideoManager, which this build keeps off).
 */
public class ScaleAdHelper {

    /** scaleAd is the splash config's scale-ad flag (1: a scale ad). */
    public static boolean isScaleAd(int scaleAd) {
        return scaleAd == 1 && AdVideoManager.getInstance().isEnabled();
    }
}
