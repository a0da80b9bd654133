package unnamed;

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
}
