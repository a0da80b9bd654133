/*
 * Draws a rounded, optionally stroked square with a cross centered over it, sized by the larger of
 * the cross side and the square side plus padding. initAttrs reads XML attributes and sends each
 * through its public setter, so attribute values and later code changes share the same clamping
 * and side effects. Size and stroke setters recompute the square's bounds and corner radii and
 * request layout, while color, cap and rotation setters only invalidate. A color can come from a
 * theme attribute, in which case setTheme resolves it again; onDraw paints the square first and
 * the cross on top.
 */
package com.wellatro.news.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AttributeColorResolver;

public class CrossView extends YdView {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CrossStrokeCap {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CrossRotate {
    }

    /**
     * 边长
     */
    public float crossSide;
    /**
     * 线条宽度
     */
    public float crossStrokeWidth;
    /**
     * 线条头帽式样
     */
    public Paint.Cap crossStrokeCap;
    /**
     * ×形，旋转角度
     */
    public int crossRotate;
    /**
     * ×形，线条颜色
     */
    @ColorInt
    public int crossColor;
    /**
     * ×形，线条颜色主题属性
     */
    public int crossColorAttr;

    /**
     * 方，边长
     */
    public float rectSide;
    /**
     * 方，线条宽度
     */
    public float rectStrokeWidth;
    /**
     * 方，外圆角半径
     */
    public float rectCornerRadius;
    /**
     * 方，内实体颜色
     */
    @ColorInt
    public int rectSolidColor;

    /**
     * 方，边线颜色
     */
    @ColorInt
    public int rectStrokeColor;

    /**
     * 方，内实体颜色主题属性
     */
    public int rectSolidColorAttr;

    /**
     * 方，边线颜色主题属性
     */
    public int rectStrokeColorAttr;

    /**
     * ×形画笔
     */
    public final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 方内实体画笔
     */
    public final Paint rectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 方线条画笔
     */
    public final Paint rectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 方-实体区域
     */
    public final RectF rectOuterBounds = new RectF();
    /**
     * 方-线条区域
     */
    public final RectF rectInnerBounds = new RectF();
    /**
     * 方-实体外圆角半径
     */
    public float rectOuterRadius;
    /**
     * 方-线条外圆角半径
     */
    public float rectInnerRadius;

    public CrossView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public CrossView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CrossView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * A negative radius gives fully round ends: each radius becomes half its rectangle's height.
     * Otherwise radii are measured inward from the given outer corner radius; with radius 10 and
     * stroke width 4, the solid fill gets 6 and the stroke path, which runs along the middle of
     * the stroke, gets 8. It reads the current bounds, so updateRectBounds must run first.
     */
    public final void updateCornerRadii(float radius) {
        rectCornerRadius = radius;
        if (radius < 0) {
            rectOuterRadius = rectOuterBounds.height() / 2;
            rectInnerRadius = rectInnerBounds.height() / 2;
        } else {
            rectOuterRadius = radius - rectStrokeWidth;
            rectInnerRadius = radius - rectStrokeWidth / 2;
        }
    }

    /**
     * With side 40 and stroke width 4, the solid area is (4,4,36,36) and the stroke path is
     * (2,2,38,38); a 4-pixel stroke centered on the latter covers 0 to 4 from each edge, so it
     * surrounds the fill and stays inside the square.
     */
    public final void updateRectBounds() {
        rectOuterBounds.set(rectStrokeWidth, rectStrokeWidth, rectSide - rectStrokeWidth, rectSide - rectStrokeWidth);
        rectInnerBounds.set(rectStrokeWidth / 2, rectStrokeWidth / 2, rectSide - rectStrokeWidth / 2, rectSide - rectStrokeWidth / 2);
    }

    public final void drawCross(Canvas canvas) {
        // The origin moves to the center at half the larger side, because whichever shape is
        // larger sets the drawing area and the smaller one is centered in it.
        canvas.save();

        // 平移坐标原点到中心
        float tv = crossSide > rectSide ? crossSide / 2 : rectSide / 2;
        canvas.translate(tv, tv);

        // A rotation of exactly 90 draws the × as two diagonals; any other value draws a + of one
        // vertical and one horizontal line.
        if (crossRotate == 90) {
            // 斜线：按线宽和笔头式样收缩端点
            float strokeCapL = crossStrokeCap == Paint.Cap.BUTT ? (float) (Math.sqrt((crossStrokeWidth * crossStrokeWidth) / 8f)) : (crossStrokeWidth / 2);
            // On a diagonal a butt cap's corners reach w/(2√2) past the endpoint along each axis
            // and a round cap reaches w/2, so the ends are pulled in by that much to keep the
            // strokes inside crossSide; with crossSide 40 and width 8 the ends sit at ±17.17 for
            // butt and ±16 for round.
            float end = crossSide / 2 - strokeCapL;
            float start = -end;
            canvas.drawLine(start, end, end, start, crossPaint);
            canvas.drawLine(start, start, end, end, crossPaint);
        } else {
            // 横线和竖线：圆头时按半个线宽收缩端点
            float strokeCapY = crossStrokeCap == Paint.Cap.BUTT ? 0f : crossStrokeWidth / 2;
            // On a + a butt end already stops at crossSide/2, so only round ends are pulled in, by
            // half the width.
            float end_y = crossSide / 2 - strokeCapY;
            float start_y = -end_y;
            canvas.drawLine(0, end_y, 0, start_y, crossPaint);
            canvas.drawLine(start_y, 0, end_y, 0, crossPaint);
        }
        canvas.restore();
    }

    public final void drawRoundRects(Canvas canvas) {
        // Only when the cross is larger is the square shifted, by half the difference, so both
        // shapes share the center drawCross uses.
        float offset = (crossSide - rectSide) > 0 ? (crossSide - rectSide) / 2 : 0;
        canvas.save();
        canvas.translate(offset, offset);
        canvas.drawRoundRect(rectOuterBounds, rectOuterRadius, rectOuterRadius, rectSolidPaint);
        canvas.drawRoundRect(rectInnerBounds, rectInnerRadius, rectInnerRadius, rectStrokePaint);
        canvas.restore();
    }

    public final void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CrossView);

        // ×形属性
        setCrossSide(typedArray.getDimensionPixelSize(R.styleable.CrossView_cross_side, 0));
        setCrossStrokeWidth(typedArray.getDimensionPixelSize(R.styleable.CrossView_cross_strokeWidth, 0));
        // The cap defaults to 1, which setCrossStrokeCap maps to a round cap, and the rotation
        // defaults to 90, the × form.
        setCrossStrokeCap(typedArray.getInt(R.styleable.CrossView_cross_strokeCap, 1));
        setCrossRotate(typedArray.getInt(R.styleable.CrossView_cross_rotate, 90));

        // 方框属性
        setRectSide(typedArray.getDimensionPixelSize(R.styleable.CrossView_rect_side, 0));
        setRectStrokeWidth(typedArray.getDimensionPixelSize(R.styleable.CrossView_rect_strokeWidth, 0));
        // Read after side and stroke width so updateCornerRadii sees final bounds; the default of
        // -1 selects fully round ends.
        setRectCornerRadius(typedArray.getDimensionPixelSize(R.styleable.CrossView_rect_cornerRadius, -1));

        resolveColorAttrs(context, attrs);
        // A color given through a theme attribute wins over a literal color attribute; the cross
        // falls back to opaque black and both square colors to transparent.
        if (crossColorAttr != -1) {
            setCrossColor(resolveThemeColor(crossColorAttr, 0xFF000000));
        } else {
            setCrossColor(typedArray.getColor(R.styleable.CrossView_cross_color, 0xFF000000));
        }

        if (rectSolidColorAttr != -1) {
            setRectSolidColor(resolveThemeColor(rectSolidColorAttr, 0x00000000));
        } else {
            setRectSolidColor(typedArray.getColor(R.styleable.CrossView_rect_solidColor, 0x00000000));
        }

        if (rectStrokeColorAttr != -1) {
            setRectStrokeColor(resolveThemeColor(rectStrokeColorAttr, 0x00000000));
        } else {
            setRectStrokeColor(typedArray.getColor(R.styleable.CrossView_rect_storkeColor, 0x00000000));
        }

        typedArray.recycle();

        initPaint();
    }

    public final void resolveColorAttrs(Context context, AttributeSet attrs) {
        // Callers treat -1 from getThemeAttrId as no theme attribute for that color.
        crossColorAttr = AttributeColorResolver.getThemeAttrId(context, attrs, 2130969034);
        rectSolidColorAttr = AttributeColorResolver.getThemeAttrId(context, attrs, 2130969723);
        rectStrokeColorAttr = AttributeColorResolver.getThemeAttrId(context, attrs, 2130969724);
    }

    @ColorInt
    public final int resolveThemeColor(int attr, @ColorInt int defaultColor) {
        // Reads the attribute from the view's context theme; -1 skips the lookup and returns the
        // default.
        if (attr != -1) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{attr});
            final int color = typedArray.getColor(0, defaultColor);
            typedArray.recycle();
            return color;
        }
        return defaultColor;
    }

    public final void initPaint() {
        // ×形
        crossPaint.setStyle(Paint.Style.STROKE);

        // 圆角方形
        rectStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Padding is applied once here so drawRoundRects and drawCross both work from a top-left
        // origin; each saves and restores its own extra transform.
        canvas.translate(this.getPaddingLeft(), this.getPaddingTop());

        drawRoundRects(canvas);

        drawCross(canvas);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The wanted size is the larger side plus padding: EXACTLY keeps the parent's size,
        // AT_MOST caps the want at the limit, and UNSPECIFIED takes it as is; with sides 40 and 48
        // and padding 4 all round the want is 56, and an AT_MOST limit of 50 gives 50.
        int suggestedWidth = (int) Math.max(crossSide, rectSide) + getPaddingLeft() + getPaddingRight();
        int suggestedHeight = (int) Math.max(crossSide, rectSide) + getPaddingTop() + getPaddingBottom();

        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = widthMode == MeasureSpec.AT_MOST ? Math.min(suggestedWidth, widthSize) : suggestedWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = heightMode == MeasureSpec.AT_MOST ? Math.min(suggestedHeight, heightSize) : suggestedHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    public void setCrossColor(@ColorInt int color) {
        crossColor = color;
        crossPaint.setColor(color);
        invalidate();
    }

    public void setCrossColorAttr(@AttrRes int attr) {
        crossColorAttr = attr;
        setCrossColor(resolveThemeColor(attr, 0xFF000000));
    }

    public void setCrossRotate(@CrossRotate int rotate) {
        crossRotate = rotate;
        invalidate();
    }

    public void setCrossSide(float crossSide) {
        if (crossSide < 0) {
            this.crossSide = 0;
        } else {
            this.crossSide = crossSide;
        }
        requestLayout();
    }

    public void setCrossStrokeCap(@CrossStrokeCap int strokeCap) {
        // 0 selects a butt cap and every other value a round cap.
        crossStrokeCap = strokeCap == 0 ? Paint.Cap.BUTT : Paint.Cap.ROUND;
        crossPaint.setStrokeCap(crossStrokeCap);
        invalidate();
    }

    public void setCrossStrokeWidth(float w) {
        if (w < 0) {
            crossStrokeWidth = 0;
        } else {
            crossStrokeWidth = w;
        }
        crossPaint.setStrokeWidth(crossStrokeWidth);
        invalidate();
    }

    public void setRectCornerRadius(float radius) {
        updateCornerRadii(radius);
        invalidate();
    }

    public void setRectSide(float side) {
        if (side < 0) {
            rectSide = 0;
        } else {
            rectSide = side;
        }
        // Bounds come before radii because a negative corner radius derives the radii from the
        // bounds' heights.
        updateRectBounds();
        updateCornerRadii(rectCornerRadius);
        requestLayout();
    }

    public void setRectSolidColor(@ColorInt int color) {
        rectSolidColor = color;
        rectSolidPaint.setColor(rectSolidColor);
        invalidate();
    }

    public void setRectSolidColorAttr(@AttrRes int attr) {
        rectSolidColorAttr = attr;
        setRectSolidColor(resolveThemeColor(attr, 0x00000000));
    }

    public void setRectStrokeColor(@ColorInt int color) {
        rectStrokeColor = color;
        rectStrokePaint.setColor(rectStrokeColor);
        invalidate();
    }

    public void setRectStrokeColorAttr(@AttrRes int attr) {
        rectStrokeColorAttr = attr;
        setRectStrokeColor(resolveThemeColor(attr, 0x00000000));
    }

    public void setRectStrokeWidth(float w) {
        if (w < 0) {
            rectStrokeWidth = 0;
        } else {
            rectStrokeWidth = w;
        }
        // Same order as setRectSide; the paint width changes too, since the stroke is drawn
        // centered on rectInnerBounds.
        updateRectBounds();
        updateCornerRadii(rectCornerRadius);
        rectStrokePaint.setStrokeWidth(rectStrokeWidth);
        requestLayout();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Only colors that came from theme attributes are resolved again; literal colors stay as
        // they are.
        if (crossColorAttr != -1) {
            setCrossColor(resolveThemeColor(crossColorAttr, 0xFF000000));
        }
        if (rectSolidColorAttr != -1) {
            setRectSolidColor(resolveThemeColor(rectSolidColorAttr, 0x00000000));
        }
        if (rectStrokeColorAttr != -1) {
            setRectStrokeColor(resolveThemeColor(rectStrokeColorAttr, 0x00000000));
        }
    }
}
