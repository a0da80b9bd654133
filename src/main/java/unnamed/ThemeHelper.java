/*
 * Resolves which theme attribute an Android XML attribute of a view references. It later
 * re-applies a view's background, image, text colours, compound drawable, shadow or progress
 * drawable from that attribute in a given theme. A view reads the attribute ids with the get*Attr
 * methods when inflated, keeps them, and passes them with the new theme to the matching apply*
 * method on a switch. -1 flows through both halves: get* returns it for unthemed or unreadable
 * values, and every apply* does nothing with it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Night-mode helpers for the Yd* widgets: reads which theme attribute (written "?attr/name" in the
 * layout) an attribute of a view points to, and re-applies that attribute from a theme on a switch.
 * -1 means the attribute is not themed.
 */
public final class ThemeHelper {
    /**
     * Only attributes in the Android namespace are read, so app-namespace attributes always give
     * -1.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private ThemeHelper() {
    }

    /** The theme attribute that attribute {@code name} of {@code attrs} refers to, or -1. */
    private static int readAttr(String namespace, AttributeSet attrs, String name) {
        if (attrs == null) {
            return -1;
        }
        String value = attrs.getAttributeValue(namespace, name);
        // In compiled layouts a theme reference appears as '?' followed by the attribute's
        // resource id. A literal colour or an '@' resource does not start with '?' and gives -1.
        if (value == null || !value.startsWith("?")) {
            return -1;
        }
        try {
            // The rest is parsed as a decimal id, so '?123' gives 123. Anything that is not
            // numeric gives -1.
            return Integer.parseInt(value.substring(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int readAttr(AttributeSet attrs, String name) {
        return readAttr(ANDROID_NS, attrs, name);
    }

    public static int getBackgroundAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "background");
    }

    public static int getTextColorAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "textColor");
    }

    public static int getHintTextColorAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "textColorHint");
    }

    public static int getSrcAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "src");
    }

    public static int getDrawableAttr(Context context, AttributeSet attrs) {
        // Only the left drawable attribute is read.
        return readAttr(attrs, "drawableLeft");
    }

    public static int getShadowAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "shadowRadius");
    }

    public static int getShadowColorAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "shadowColor");
    }

    public static int getProgressDrawableAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "progressDrawable");
    }

    public static int getDividerAttr(Context context, AttributeSet attrs) {
        return readAttr(attrs, "divider");
    }

    /**
     * getThemeAttr and readThemeResId both return the background attribute.
     */
    public static int getThemeAttr(Context context, AttributeSet attrs) {
        return getBackgroundAttr(context, attrs);
    }

    public static int readThemeResId(Context context, AttributeSet attrs) {
        return getBackgroundAttr(context, attrs);
    }

    private static Drawable drawable(Resources.Theme theme, int attr) {
        // The TypedArray is recycled in finally so it is released even when reading the value
        // throws.
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    private static ColorStateList colors(Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static void applyBackground(View view, Resources.Theme theme, int attr) {
        if (attr != -1) {
            view.setBackground(drawable(theme, attr));
        }
    }

    public static void applyTheme(View view, Resources.Theme theme, int attr) {
        applyBackground(view, theme, attr);
    }

    public static void applySrc(ImageView view, Resources.Theme theme, int attr) {
        if (attr != -1) {
            view.setImageDrawable(drawable(theme, attr));
        }
    }

    public static void applyTextColor(TextView view, Resources.Theme theme, int attr) {
        // A null list from the theme leaves the current colour in place.
        ColorStateList c = attr == -1 ? null : colors(theme, attr);
        if (c != null) {
            view.setTextColor(c);
        }
    }

    public static void applyHintTextColor(TextView view, Resources.Theme theme, int attr) {
        ColorStateList c = attr == -1 ? null : colors(theme, attr);
        if (c != null) {
            view.setHintTextColor(c);
        }
    }

    public static void applyDrawable(TextView view, Resources.Theme theme, int attr) {
        if (attr != -1) {
            // Only the first (start) drawable is replaced and the other three are kept. Bounds are
            // reset to intrinsic size.
            Drawable[] d = view.getCompoundDrawablesRelative();
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(theme, attr), d[1], d[2], d[3]);
        }
    }

    public static void applyShadow(TextView view, Resources.Theme theme, int radiusAttr, int colorAttr) {
        // Without a colour attribute nothing changes, even if a radius attribute was given.
        if (colorAttr == -1) {
            return;
        }
        TypedArray a = theme.obtainStyledAttributes(new int[]{colorAttr});
        // Values missing from the theme fall back to the view's current shadow colour and radius.
        // The shadow offsets are always kept.
        int color = a.getColor(0, view.getShadowColor());
        a.recycle();
        float radius = view.getShadowRadius();
        if (radiusAttr != -1) {
            a = theme.obtainStyledAttributes(new int[]{radiusAttr});
            radius = a.getDimension(0, radius);
            a.recycle();
        }
        view.setShadowLayer(radius, view.getShadowDx(), view.getShadowDy(), color);
    }

    public static void applyProgressDrawable(ProgressBar view, Resources.Theme theme, int attr) {
        if (attr != -1) {
            view.setProgressDrawable(drawable(theme, attr));
        }
    }
}
