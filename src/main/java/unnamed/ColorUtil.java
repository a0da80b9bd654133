package unnamed;

import android.view.ViewGroup;
import android.view.View;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class ColorUtil {

    private static final String TAG = ColorUtil.class.getSimpleName();

    public static int parseColorOrDefault(String colorString) {
        int color = Color.WHITE;
        try {
            // Any parse failure, including a null or malformed string, is logged and falls back to
            // white.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            LogUtils.logError(TAG, "Color cannot parse:" + colorString);
        }
        return color;
    }

    public static Drawable tintDrawable(Drawable unclear, ColorStateList colorList) {
        // The drawable is wrapped so the tint can be applied on older platform versions; callers
        // must use the returned drawable, not the one they passed in.
        Drawable wrapDrawable = DrawableCompat.wrap(unclear);
        DrawableCompat.setTintList(wrapDrawable, colorList);
        return wrapDrawable;
    }

    /** The reading theme colour the reader windows follow (0: none, the windows keep their own). */
    public static int themeColor;

    /** The colour with its alpha set to the fraction (0..1). */
    public static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), Color.red(color), Color.green(color),
                Color.blue(color));
    }

    public static void applyThemeBackground(ViewGroup view) {
        view.setBackgroundColor(themeColor);
    }

    /** The view's background becomes the theme colour at the given alpha (e.g. a divider line). */
    public static void applyThemeColor(View view, float alpha) {
        view.setBackgroundColor(withAlpha(themeColor, alpha));
    }

    public static Drawable tintDrawable(Drawable drawable) {
        return tintDrawable(drawable, ColorStateList.valueOf(themeColor));
    }

    public static Drawable tint(Drawable drawable, ColorStateList colorList) {
        return tintDrawable(drawable, colorList);
    }

    /** The colour the string names, or the colour resource when it is empty or unreadable. */
    public static int getColor(String colorString, int defaultColorRes) {
        if (!android.text.TextUtils.isEmpty(colorString)) {
            try {
                return Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                LogUtils.logError(TAG, "Color cannot parse:" + colorString);
            }
        }
        return AppContext.getContext().getResources().getColor(defaultColorRes);
    }
}
