package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, drawing the content under a transparent status bar
 * (immersive, Android 5.0+), dark or light status bar text (Android 6.0+) and full screen.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int c(Activity activity) {
        return getStatusBarHeight();
    }

    /** Content can be drawn under a transparent status bar. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsTranslucentStatusBar() {
        return isSupported();
    }

    public static boolean isTranslucentSupported() {
        return isSupported();
    }

    public static boolean isStatusBarSupported() {
        return isSupported();
    }

    public static boolean isImmersiveSupported() {
        return isSupported();
    }

    public static boolean isImmersive() {
        return isSupported();
    }

    public static boolean isStatusBarImmersive() {
        return isSupported();
    }

    public static boolean isImmersiveStatusBar() {
        return isSupported();
    }

    public static boolean isTranslucentStatusBar() {
        return isSupported();
    }

    public static boolean isTranslucentStatusBarEnabled() {
        return isSupported();
    }

    /** The page must leave room for the status bar it draws under. */
    public static boolean needsStatusBarPadding() {
        return isSupported();
    }

    /** Without immersive mode the system draws the status bar, so no filler view is needed. */
    public static boolean shouldHideStatusBarFiller() {
        return !isSupported();
    }

    /** The status bar text colour can be switched (Android 6.0+). */
    public static boolean canChangeStatusBarTextColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean canChangeTextColor() {
        return canChangeStatusBarTextColor();
    }

    /** Transparent status bar with the content drawn under it. */
    public static void setTransparentStatusBar(Window window) {
        if (window == null || !isSupported()) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparentWindow(Window window) {
        setTransparentStatusBar(window);
    }

    public static void applyImmersive(Window window) {
        setTransparentStatusBar(window);
    }

    public static void setup(Activity activity) {
        setTransparentStatusBar(activity.getWindow());
    }

    public static void setImmersive(Activity activity) {
        setup(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setup(activity);
    }

    /** Immersive with text matching the current day or night mode. */
    public static void applyStatusBar(Activity activity) {
        setup(activity);
        updateStatusBar(activity);
    }

    /** Also pads the toolbar so it starts below the status bar. */
    public static void applyStatusBar(Activity activity, View toolbarContainer, View baseContainer, boolean night) {
        setup(activity);
        setDarkText(activity, !night);
        applyToolbarPadding(toolbarContainer != null ? toolbarContainer : baseContainer);
    }

    public static void applyStatusBarStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void updateStatusBar(Activity activity) {
        setDarkText(activity, !ThemeManager.getInstance().isNightMode());
    }

    public static void setTranslucent(Activity activity, boolean darkText) {
        setup(activity);
        setDarkText(activity, darkText);
    }

    private static void setDarkText(Activity activity, boolean dark) {
        if (activity == null || !canChangeStatusBarTextColor()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Dark text, for a light status bar. */
    public static void setLightStatusBar(Activity activity) {
        setDarkText(activity, true);
    }

    public static void setStatusBarLight(Activity activity) {
        setDarkText(activity, true);
    }

    public static void setStatusBarTextBlack(Activity activity) {
        setDarkText(activity, true);
    }

    /** White text, for a dark status bar. */
    public static void setDarkStatusBar(Activity activity) {
        setDarkText(activity, false);
    }

    public static void setStatusBarDark(Activity activity) {
        setDarkText(activity, false);
    }

    public static void applyDarkStatusBar(Activity activity) {
        setDarkText(activity, false);
    }

    public static void setStatusBarTextWhite(Activity activity) {
        setDarkText(activity, false);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void clearFullScreen(Activity activity) {
        setFullScreen(activity, false);
    }

    public static void resetStatusBar(Activity activity) {
        clearFullScreen(activity);
    }

    /** Tops the view with status bar height padding. */
    public static void applyToolbarPadding(View view) {
        if (view != null && isSupported()) {
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Adds a dark status-bar-height strip at the top, so fixed white status text stays readable. */
    public static void addStatusBarCover(ViewGroup container) {
        if (container == null) {
            return;
        }
        View cover = new View(container.getContext());
        cover.setBackgroundColor(0x33000000);
        container.addView(cover, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
    }
}
