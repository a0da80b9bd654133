/*
 * Fades the edges of each child to transparent. For every child drawn, an offscreen layer is saved
 * and the child is drawn into it. Gradient rectangles then erase alpha along the chosen edges
 * before the layer is composited back. Width and height stay zero until onSizeChanged, so nothing
 * fades before the first layout.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.R;

import unnamed.DensityUtils;

public class EdgeTransparentView extends FrameLayout {
    /**
     * Bit values 1, 2, 4 and 8. An edgeFlags value of 0 is treated as all four edges.
     */
    public int topFlag = 0b1;
    public int bottomFlag = 0b1 << 1;
    public int leftFlag = 0b1 << 2;
    public int rightFlag = 0b1 << 3;
    public int edgeFlags;
    public Paint paint;
    public float length;
    public int width;
    public int height;

    /**
     * The gradient runs from opaque at the edge to fully clear at length. Under DST_OUT, the layer
     * keeps zero alpha at the edge and full alpha from length inward.
     */
    public int[] colors = {0xFF000000, 0x00000000};
    public float[] positions = {0.0f, 1.0f};

    public EdgeTransparentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdEdgeTransparentView);
        // Attributes are read by index: 0 is the edge mask and 1 is the fade length, which
        // defaults to 20dp.
        edgeFlags = a.getInt(0, 0);
        length = a.getDimension(1, DensityUtils.dp2px(20.0f));
        a.recycle();
    }

    public final void updateShader() {
        paint.setShader(new LinearGradient(0, 0, 0, length, colors, positions, Shader.TileMode.CLAMP));
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The layer confines DST_OUT to this child's pixels; without it, the erase would also
        // clear whatever lies beneath this view.
        final int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        boolean result = super.drawChild(canvas, child, drawingTime);
        if (edgeFlags == 0 || (edgeFlags & topFlag) != 0) {
            canvas.drawRect(0, 0, width, length, paint);
        }
        if (edgeFlags == 0 || (edgeFlags & bottomFlag) != 0) {
            int sc = canvas.save();
            // Rotating 180 degrees about the center maps the top band onto the bottom edge,
            // reusing the same shader.
            canvas.rotate(180, width / 2, height / 2);
            canvas.drawRect(0, 0, width, length, paint);
            canvas.restoreToCount(sc);
        }
        // When rotated 90 or 270 degrees, the band must span the height and sit flush on a
        // vertical edge. For width 100 and height 300, offset is 100 and the rect runs from -100
        // to 200. The translate places it so that, after rotation, it covers 0 to 300 vertically
        // along the edge.
        int offset = (height - width) / 2;
        if (edgeFlags == 0 || (edgeFlags & leftFlag) != 0) {
            int sc = canvas.save();
            canvas.rotate(90, width / 2, height / 2);
            canvas.translate(0, offset);
            canvas.drawRect(0 - offset, 0, width + offset, length, paint);
            canvas.restoreToCount(sc);
        }
        if (edgeFlags == 0 || (edgeFlags & rightFlag) != 0) {
            int sc = canvas.save();
            canvas.rotate(270, width / 2, height / 2);
            canvas.translate(0, offset);
            canvas.drawRect(0 - offset, 0, width + offset, length, paint);
            canvas.restoreToCount(sc);
        }

        canvas.restoreToCount(saveCount);

        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateShader();

        width = getWidth();
        height = getHeight();
    }
}
