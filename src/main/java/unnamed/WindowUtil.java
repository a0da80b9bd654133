package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Window settings of the lock screen page. */
public final class WindowUtil {
    private WindowUtil() {
    }

    /** Shows the activity over the keyguard and turns the screen on for it. */
    public static void applyLockScreenFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }
}
