package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Keeps an entry screen from handling its intent again when Android replays it from the recent
 * apps: such a start is finished at once.
 */
public class ActivityGuard {

    public static boolean shouldSkip(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            activity.finish();
            return true;
        }
        return false;
    }
}
