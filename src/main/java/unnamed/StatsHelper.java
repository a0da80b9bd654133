package unnamed;

import android.content.Context;

/**
 * Statistics of the first-run interest pages.
 */
public class StatsHelper {
    public static void reportSplashUiType(Context context, String splashUiType) {
        EventTracker.trackEvent(context, "splashUiType", "SplashUiType", splashUiType);
    }
}
