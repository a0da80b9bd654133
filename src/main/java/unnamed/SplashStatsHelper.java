package unnamed;

import com.wellatro.ad.data.SplashScreenConfig;

/**
 * The splash ad on screen now, for the stats of this launch: which ad, whether it is still
 * showing and since when.
 */
public class SplashStatsHelper {
    private static SplashScreenConfig splashConfig;
    private static boolean splashShowing;
    private static long splashStartTime;

    public static void setSplashConfig(SplashScreenConfig config) {
        splashConfig = config;
    }

    public static void setSplashShowing(boolean showing) {
        splashShowing = showing;
    }

    public static boolean isSplashShowing() {
        return splashShowing;
    }

    public static void setSplashStartTime(long time) {
        splashStartTime = time;
    }
}
