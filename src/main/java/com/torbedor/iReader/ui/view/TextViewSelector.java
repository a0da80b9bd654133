/*
 * Darkens a TextView's text while it is pressed by putting a colour-matrix filter on its text
 * paint. dispatchTouchEvent runs the normal dispatch first, then marks the view pressed on DOWN
 * and unpressed on UP. setPressed swaps the filter in or out and requests a redraw.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 按下时给文字画笔加上变暗的颜色滤镜
 */
public class TextViewSelector extends TextView {

    public ColorMatrixColorFilter pressedFilter;

    public TextViewSelector(Context context) {
        super(context);
        createPressedFilter();
    }

    public TextViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        createPressedFilter();
    }

    private final void createPressedFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // Scales red, green and blue to 80% and keeps alpha unchanged. For example, a channel of
        // 200 becomes 200*0.8+0.7 = 160.7, which is about 160. The 0.7 offset is in 0–255 units,
        // so it barely shifts the colour.
        matrix.set(new float[]{
                0.8f, 0f, 0f, 0f, 0.7f,
                0f, 0.8f, 0f, 0f, 0.7f,
                0f, 0f, 0.8f, 0f, 0.7f,
                0f, 0f, 0f, 1f, 0f
        });
        pressedFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result of the normal dispatch is returned unchanged. Only DOWN and UP change the
        // pressed state here; other actions leave it as it is.
        boolean b = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
        }
        return b;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            getPaint().setColorFilter(pressedFilter);
        } else {
            getPaint().setColorFilter(null);
        }
        // Changing the paint's filter does not redraw by itself, so invalidate is needed for the
        // dimming to show.
        invalidate();
    }
}
