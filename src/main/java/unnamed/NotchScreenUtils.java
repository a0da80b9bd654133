package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Shows or hides the status bar of a window (used on full-screen pages of notch phones).
 */
public class NotchScreenUtils {

    public static void hideStatusBar(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
