package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the app's resources without a Context at hand (through the application context).
 */
public class ResourceUtils {

    public static Resources getResources() {
        return AppContext.getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    /** Same as getString(int). */
    public static String k(int resId) {
        return getString(resId);
    }

    /** Same as getString(int, Object...). */
    public static String l(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    /** The colour a "#rrggbb" string names, or transparent when it names none. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** A colour given either as a colour resource id or as the colour itself. */
    public static int parseColor(int colorOrRes) {
        return (colorOrRes >>> 24) == 0x7f ? getColor(colorOrRes) : colorOrRes;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /** An asset of the app, or null when there is none by that name. */
    public static InputStream openAsset(String name) {
        try {
            return open(name);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream open(String name) throws IOException {
        return getResources().getAssets().open(name);
    }

    public static InputStream openStream(String url) throws IOException {
        return new URL(url).openStream();
    }
}
