/*
 * Resource lookups for themed UI go through this one point. Every getter reads the application's
 * resources directly, and the mode is fixed at the default one. The mode constants and preference
 * keys are shared with callers. The instance is created lazily behind a lock.
 */
package com.torbedor.iReader.theme.loader;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.app.APP;

public class ThemeManager {
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_COLOR = 1;
    public static final int THEME_NIGHT = 2;
    /**
     * The mode values are 0, 1, 2 and 4, not a dense range.
     */
    public static final int THEME_SKIN = 4;

    public static final String SP_THEME_MODE = "themeMode";
    public static final String SP_THEME_PATH = "themePath";
    public static final String SP_THEME_COLOR = "themeColor";

    public static ThemeManager instance;
    public static Object lock = new Object();

    public static ThemeManager getInstance() {
        // Double-checked: the lock is taken only while the instance is still missing, and the
        // second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public void setThemeColor(int color) {

    }

    public boolean isDefaultTheme() {
        // Always true, matching getThemeMode, which always reports THEME_DEFAULT.
        return true;
    }

    @Deprecated
    public boolean isDarkTheme() {
        // Because getThemeMode returns THEME_DEFAULT, this comparison with THEME_NIGHT is always
        // false.
        return getThemeMode() == THEME_NIGHT;
    }

    public String getThemePath() {
        return "";
    }

    public int getThemeMode() {
        return THEME_DEFAULT;
    }

    public void setThemeColorId(int... resId) {

    }

    public Resources getResources() {
        return APP.getResources();
    }

    public boolean getBoolean(int resId) {
        return APP.getResources().getBoolean(resId);
    }

    public int getColor(int resId) {
        return APP.getResources().getColor(resId);
    }

    public ColorStateList getColorStateList(int resId) {
        return APP.getResources().getColorStateList(resId);
    }

    public int getDimensionPixelSize(int id) {
        return APP.getResources().getDimensionPixelSize(id);
    }

    public Drawable getDrawable(int resId) {
        // Delegates with ignoreMode false.
        return getDrawable(resId, false);
    }

    public Drawable getDrawable(int resId, boolean ignoreMode) {
        Drawable drawable;
        drawable = APP.getResources().getDrawable(resId);
        return drawable;
    }

    public int getIdentifier(String resId, String defType) {
        // Looks the name up in the application's own package, so a name from another package
        // resolves to 0.
        return APP.getResources().getIdentifier(resId, defType, APP.getPackageName());
    }

    public int getInteger(int id) {
        return APP.getResources().getInteger(id);
    }

    public String getString(int resId) {
        return APP.getResources().getString(resId);
    }
}
