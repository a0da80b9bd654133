package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * Status and navigation bars of the reading screens: full screen with a tinted bar, hiding and
 * showing the navigation bar, and its colour in day and night mode.
 */
public class SystemBarUtil {
    private static final int HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** A tint manager for the full-screen activity; its bar starts shown when enabled. */
    public static SystemBarTintManager getSystemBar(Activity activity, boolean enabled) {
        SystemBarTintManager manager = new SystemBarTintManager(activity);
        manager.setTintColor(Color.BLACK);
        manager.setStatusBarTintEnabled(enabled);
        return manager;
    }

    public static void setSystemBarEnabled(SystemBarTintManager manager, boolean enabled) {
        if (manager != null) {
            manager.setStatusBarTintEnabled(enabled);
        }
    }

    /** Not full screen: the status bar stays with its normal colour. */
    public static void setSystemBarNoFull(Activity activity) {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void openNavigationBar(Activity activity) {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~HIDE_NAVIGATION);
        }
    }

    public static void closeNavigationBar(Activity activity) {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | HIDE_NAVIGATION);
        }
    }

    /** Colours the navigation bar of the view's activity: dark at night, white by day. */
    public static void adjustNavigationBarColorForDayOrNightMode(View view) {
        Context context = view.getContext();
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean night = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
            ((Activity) context).getWindow().setNavigationBarColor(night ? 0xFF1E1E1E : Color.WHITE);
        }
    }
}
