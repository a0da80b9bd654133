package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * What the device's status bar allows (levels: 0 not checked yet, 1 no, 2 yes) and its colours in
 * day and night mode.
 */
public class NightModeHelper {
    private static final int DAY_STATUS_COLOR = Color.WHITE;
    private static final int NIGHT_STATUS_COLOR = 0xFF1E1E1E;
    private static final int MASK_COLOR = 0x99000000;

    /** Status bar colour and light mode can be set. */
    public static int mode;
    /** The status bar can be made translucent. */
    public static int translucentLevel;
    /** The window style can be applied. */
    public static int supportLevel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 2 : 1;

    private static boolean night() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    public static void initMode(Activity activity, boolean force) {
        mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 2 : 1;
    }

    public static void initTranslucentLevel(Activity activity, boolean force) {
        translucentLevel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 2 : 1;
    }

    public static boolean supportSetStatusBarMode() {
        if (mode == 0) {
            initMode(null, true);
        }
        return mode >= 2;
    }

    /** A cover is drawn under the status bar where its colour can't be set. */
    public static boolean needDrawStatusBarCover() {
        return !supportSetStatusBarMode();
    }

    public static boolean isStatusBarCoverEnabled() {
        return needDrawStatusBarCover();
    }

    public static int getStatusBarColor() {
        return night() ? NIGHT_STATUS_COLOR : DAY_STATUS_COLOR;
    }

    /** The given day colour, or the night colour in night mode. */
    public static int getStatusBarColor(int dayColor) {
        return night() ? NIGHT_STATUS_COLOR : dayColor;
    }

    public static int getStatusBarCoverColor() {
        return night() ? NIGHT_STATUS_COLOR : 0x33000000;
    }

    public static int getMaskColor() {
        return MASK_COLOR;
    }

    /** Colours the activity's status bar for day or night. */
    public static void updateNightMode(Activity activity, boolean force) {
        if (activity == null || !supportSetStatusBarMode()) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getStatusBarColor());
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = night() ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Lets the content draw under a transparent status bar; colours as in updateNightMode. */
    public static void applyWindowStyle(Activity activity, int statusColor, int navigationColor) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navigationColor);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** With cover, the status bar gets the cover colour instead of being clear. */
    public static void applyStatusCover(Activity activity, boolean cover) {
        if (activity != null && cover && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(getStatusBarCoverColor());
        }
    }
}
