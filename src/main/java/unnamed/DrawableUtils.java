package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.wellatro.news.HipuApplication;

/**
 * Tinting of drawables and text view icons, and colours read from server strings such as
 * "#ff8800". A default colour may be given as a colour resource id or as a colour value.
 */
public class DrawableUtils {

    private static Resources resources() {
        return HipuApplication.getInstance().getResources();
    }

    /** A colour resource id (package 0x7f) is looked up; anything else is a colour value. */
    private static int defaultColor(int colorOrRes) {
        if ((colorOrRes >>> 24) == 0x7f) {
            return resources().getColor(colorOrRes);
        }
        return colorOrRes;
    }

    /** The colour the string names, or the default when it is empty or not a colour. */
    public static int parseColor(String color, int defaultColorOrRes) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException e) {
                // falls back to the default
            }
        }
        return defaultColor(defaultColorOrRes);
    }

    public static int getColor(String color, int defaultColorOrRes) {
        return parseColor(color, defaultColorOrRes);
    }

    public static int getColorOrDefault(String color, int defaultColorOrRes) {
        return parseColor(color, defaultColorOrRes);
    }

    public static int resolveColor(String color, int defaultColorOrRes) {
        return parseColor(color, defaultColorOrRes);
    }

    /** A tinted copy; the drawable itself (and others sharing its state) stays as it was. */
    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tint(int drawableRes, int color) {
        return tint(resources().getDrawable(drawableRes), ColorStateList.valueOf(color));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        return tint(drawable, colors);
    }

    public static Drawable tintDrawable(int drawableRes, int color) {
        return tint(drawableRes, color);
    }

    public static Drawable getTintedDrawable(int drawableRes, int color) {
        return tint(drawableRes, color);
    }

    /** The drawable tinted with the skin's highlight colour. */
    public static Drawable getDrawable(int drawableRes, SkinManager2.Skin skin) {
        return tint(drawableRes, skin.getHighlightColor());
    }

    /** Tints the drawable in place; a null drawable is ignored. */
    public static void setTintList(Drawable drawable, ColorStateList colors) {
        if (drawable != null) {
            DrawableCompat.setTintList(drawable.mutate(), colors);
        }
    }

    /** Tints the compound drawables (icons) of the text view. */
    public static void tintCompoundDrawables(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                Drawable tinted = tint(drawables[i], ColorStateList.valueOf(color));
                tinted.setBounds(drawables[i].getBounds());
                drawables[i] = tinted;
            }
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void tintTextViewDrawables(TextView view, int color) {
        tintCompoundDrawables(view, color);
    }

    public static void setTint(TextView view, int color) {
        tintCompoundDrawables(view, color);
    }

    public static void applyTint(TextView view, int color) {
        tintCompoundDrawables(view, color);
    }
}
