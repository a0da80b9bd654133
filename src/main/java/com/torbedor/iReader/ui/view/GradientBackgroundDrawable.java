package com.torbedor.iReader.ui.view;

import android.graphics.drawable.GradientDrawable;

/**
 * A top-to-bottom three-colour gradient background (start, center, end).
 */
public class GradientBackgroundDrawable extends GradientDrawable {

    public GradientBackgroundDrawable(int startColor, int centerColor, int endColor) {
        super(Orientation.TOP_BOTTOM, new int[]{startColor, centerColor, endColor});
    }
}
