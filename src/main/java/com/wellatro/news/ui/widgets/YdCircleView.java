/*
 * Draws a ring as two stroked arcs that start at the top of the circle. The first arc spans angle
 * degrees in color, and the second fills the rest of the circle in defaultColor, turning clockwise
 * or counterclockwise. XML attributes can set stroke, angle, colors and direction; otherwise the
 * field defaults apply. onMeasure computes the arc bounds from the measure specs, so a measure
 * pass must come before onDraw. setRadius sizes the view through FrameLayout params.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.image.R;

public class YdCircleView extends View {
    // 线条宽度
    public float strokeWidth = 40;
    // 角度
    public float angle = 360F;
    // 颜色
    public int color = Color.BLACK;
    // 默认颜色
    public int defaultColor = Color.TRANSPARENT;
    // 顺时针转
    public boolean clockwise = true;

    /**
     * One Paint is shared by both arcs, and its color is switched before each draw call.
     */
    public Paint paint;
    /**
     * Null until the first onMeasure call, then reused on later passes.
     */
    public RectF bounds;

    public YdCircleView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public YdCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public YdCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ydCircleView);
            // Read as whole pixels; the default of 40 is also in pixels.
            strokeWidth = a.getDimensionPixelOffset(R.styleable.ydCircleView_circle_stroke, 40);
            angle = a.getFloat(R.styleable.ydCircleView_circle_angle, 360f);
            color = a.getColor(R.styleable.ydCircleView_circle_color, Color.BLACK);
            defaultColor = a.getColor(R.styleable.ydCircleView_circle_default_color, Color.TRANSPARENT);
            clockwise = a.getBoolean(R.styleable.ydCircleView_circle_clockwise, true);
            a.recycle();
        }

        // Built after the attributes are read, so the stroke width and color from XML are used.
        // This also runs when attrs is null.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
    }

    public float getAngle() {
        return angle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with angle 90: clockwise, the colored arc runs from -90 (top) through 90 degrees
        // to 0 (right), and defaultColor covers 0 through 270 more. Counterclockwise, the colored
        // arc sweeps -90 to reach -180 (left), and the remainder sweeps -270 from there.
        if (clockwise) {
            paint.setColor(color);
            canvas.drawArc(bounds, -90f, angle, false, paint);
            paint.setColor(defaultColor);
            canvas.drawArc(bounds, -90f + angle, 360 - angle, false, paint);
        } else {
            paint.setColor(color);
            canvas.drawArc(bounds, -90f, -angle, false, paint);
            paint.setColor(defaultColor);
            canvas.drawArc(bounds, -90f - angle, angle - 360, false, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        float h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Subtracting the full stroke keeps the stroke inside the shorter side, since it is
        // centered on the arc path. Example: 200x100 after padding with stroke 40 gives radius 30
        // and a ring 100 px across, centered at (100 + left padding, 50 + top padding).
        float radius = (Math.min(w, h) - strokeWidth) / 2;
        float centerX = w / 2 + getPaddingLeft();
        float centerY = h / 2 + getPaddingTop();

        if (bounds == null) {
            bounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        } else {
            bounds.left = centerX - radius;
            bounds.top = centerY - radius;
            bounds.right = centerX + radius;
            bounds.bottom = centerY + radius;
        }
        // The bounds come from the raw spec sizes, not the measured size the superclass sets here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAngle(float angle) {
        // Only values above 360 are clamped; negative values pass through and reverse the sweep.
        float a = angle > 360 ? 360F : angle;
        this.angle = a;
        invalidate();
    }

    public void setColor(int color) {
        // No invalidate here; the new color is used on the next draw, because onDraw sets the
        // paint color each time.
        this.color = color;
    }

    public void setDefaultColor(int color) {
        this.defaultColor = color;
    }

    public void setRadius(int radius) {
        // The cast requires FrameLayout params or none at all. Radius 50 gives a 100x100 view
        // centered in its parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(radius * 2, radius * 2);
        }
        params.height = params.width = radius * 2;
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        // Only the paint changes; the bounds keep the old inset until the next measure pass.
        paint.setStrokeWidth(strokeWidth);
    }
}
