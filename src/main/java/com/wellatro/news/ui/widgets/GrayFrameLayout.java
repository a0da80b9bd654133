/*
 * Renders this layout and all its children in grayscale. A color matrix with saturation 0 is set
 * as the paint of a hardware layer, so the filter applies when the layer is composited.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class GrayFrameLayout extends FrameLayout {

    public Paint paint = new Paint();

    public GrayFrameLayout(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
