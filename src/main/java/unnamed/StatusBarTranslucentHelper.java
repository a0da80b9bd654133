package unnamed;

import android.os.Build;

/**
 * Whether pages can lay themselves under a translucent status bar (Android 4.4 and later).
 */
public class StatusBarTranslucentHelper {

    public static boolean supportTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTranslucentStatusEnabled() {
        return supportTranslucentStatus();
    }

    public static boolean isEnabled() {
        return supportTranslucentStatus();
    }
}
