package com.torbedor.iReader.tools;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables of the current theme.
 */
public class ThemeDrawables {

    /** Background of a list item: light grey while pressed, clear otherwise. */
    public static Drawable getItemBackgroundDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x1A000000));
        drawable.addState(new int[0], new ColorDrawable(0x00000000));
        return drawable;
    }

    /** A rounded rectangle filled with color, with a stroke of strokeWidth (0: none) in strokeColor. */
    public static Drawable getRoundDrawable(int strokeWidth, int strokeColor, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
