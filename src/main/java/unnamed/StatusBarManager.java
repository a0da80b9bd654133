/*
 * Prepares an activity window so its content is drawn under a transparent status bar, and on API
 * 28 and later picks how it treats a display cutout. One shared instance holds a single notch
 * flag. Calls to setNotchEnabled come before apply, and apply resets the flag afterwards. prepare
 * and onWindowFocused run only init. applyTo and setupStatusBar run the full apply. hasNotch and
 * getStatusBarHeight only read the window.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Lays full-screen pages under a transparent status bar. With the notch enabled (the default) the
 * page also uses the area beside a display cutout.
 */
public class StatusBarManager {
    private static final StatusBarManager instance = new StatusBarManager();
    /**
     * A false value set through setNotchEnabled lasts for one apply call, since apply sets it back
     * to true.
     */
    private boolean notchEnabled = true;

    public static StatusBarManager getInstance() {
        return instance;
    }

    public StatusBarManager setNotchEnabled(boolean enabled) {
        notchEnabled = enabled;
        return this;
    }

    /** Lets the page draw under a transparent status bar. */
    public void init(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and system bar backgrounds drawn, or the
        // transparent colour set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces every earlier system UI flag instead of adding to them, so a light status
        // bar flag set before is cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void prepare(Activity activity) {
        init(activity);
    }

    public void apply(Activity activity) {
        init(activity);
        // Cutout modes only exist from API 28, so older devices get init alone.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = notchEnabled
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            // The changed attributes only take effect once they are written back to the window.
            activity.getWindow().setAttributes(lp);
        }
        notchEnabled = true;
    }

    public void applyTo(Activity activity) {
        apply(activity);
    }

    public void setupStatusBar(Activity activity) {
        apply(activity);
    }

    /** The system resets the bars when the window regains focus; set them again. */
    public void onWindowFocused(Activity activity) {
        init(activity);
    }

    public boolean hasNotch(Window window) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        // Null insets, as before the decor view is attached, count as no cutout.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public int getStatusBarHeight(Window window) {
        // An id of 0 means the system has no such dimension, so the height is reported as 0.
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
