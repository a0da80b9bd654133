package unnamed;

import android.app.Activity;

/**
 * Makes the long screenshot helper for an article page (the page itself is captured, so title and
 * url are not needed); null without a page to capture.
 */
public class LongShortCutHelperFactory {

    public static LongShortCutHelper a(Activity activity, String docTitle, String docUrl) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new LongShortCutHelper(activity);
    }
}
