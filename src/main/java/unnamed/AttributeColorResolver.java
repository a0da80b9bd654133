package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds which theme attribute ("?attr/name" in a layout) an attribute of a view points to, so the
 * view can take the colour again from a new theme (night mode). -1 means the attribute is not
 * themed.
 */
public class AttributeColorResolver {

    /**
     * The theme attribute behind the attribute with resource id {@code attrId}, or -1.
     */
    public static int getThemeAttrId(Context context, AttributeSet attrs, int attrId) {
        if (attrs == null) {
            return -1;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) != attrId) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value == null || !value.startsWith("?")) {
                return -1;
            }
            try {
                return Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public static int getAttrResId(Context context, AttributeSet attrs, int attrId) {
        return getThemeAttrId(context, attrs, attrId);
    }

    public static int resolve(Context context, AttributeSet attrs, int attrId) {
        return getThemeAttrId(context, attrs, attrId);
    }

    public static int resolveThemeAttr(Context context, AttributeSet attrs, int attrId) {
        return getThemeAttrId(context, attrs, attrId);
    }

    public static int resolveHighLightAttr(Context context, AttributeSet attrs, int attrId) {
        return getThemeAttrId(context, attrs, attrId);
    }

    public static int resolveBackgroundAttr(Context context, AttributeSet attrs) {
        return getThemeAttrId(context, attrs, android.R.attr.background);
    }

    public static int resolveTextAttr(Context context, AttributeSet attrs) {
        return getThemeAttrId(context, attrs, android.R.attr.textColor);
    }

    private static ColorStateList colors(Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the theme's colour as text colour of the view, or of every text view inside it.
     */
    public static void applyTextColor(View view, Resources.Theme theme, int attr) {
        if (attr == -1 || view == null) {
            return;
        }
        ColorStateList color = colors(theme, attr);
        if (color != null) {
            setTextColor(view, color);
        }
    }

    private static void setTextColor(View view, ColorStateList color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }

    /**
     * Same as applyTextColor, for a themeable view.
     */
    public static void applyThemeColor(Object view, Resources.Theme theme, int attr) {
        if (view instanceof View) {
            applyTextColor((View) view, theme, attr);
        }
    }
}
