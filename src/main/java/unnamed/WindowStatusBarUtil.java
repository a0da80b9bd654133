/*
 * Colours the system bars of a window on Lollipop and later; for older versions or a null window,
 * each method returns without changing anything.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar and navigation bar colours of a window. */
public final class WindowStatusBarUtil {
    private WindowStatusBarUtil() {
    }

    /** A null colour makes the status bar transparent. */
    public static void setStatusBarColor(Window window, Integer color) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The translucent flag has to be cleared and the bar-background flag set, or the window
        // does not draw the colour given to setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color != null ? color : Color.TRANSPARENT);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setStatusBarTransparent(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decorView = window.getDecorView();
        // The existing visibility bits are kept and the layout flags are added, so content is laid
        // out under the status bar without resetting other system UI flags.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(window, Color.TRANSPARENT);
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.setNavigationBarColor(color);
    }
}
