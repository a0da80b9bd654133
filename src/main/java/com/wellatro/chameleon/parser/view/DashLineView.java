/*
 * Custom view that draws a single dashed or dotted line, horizontal or vertical, with its own
 * paint. Setters take sizes in dp and store pixels. onDraw rebuilds the line path on every draw
 * and applies either a dash effect or, when shape is "circle", a stamped circle effect. Each
 * effect is created on the first draw that needs it and then reused.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public class DashLineView extends View {

    /**
     * True only when setHorizontal received exactly "horizontal"; the default false draws a
     * vertical line.
     */
    public boolean horizontal;
    /**
     * Sizes are in pixels and default to 1dp each; the setters take dp.
     */
    public float length = DensityUtils.dp2px(1f);
    public float advance = DensityUtils.dp2px(1f);
    public float strokeWidth = DensityUtils.dp2px(1f);
    public Paint paint;
    public Path path ;
    public PathEffect pathEffect ;
    public DashPathEffect dashPathEffect ;
    public String shape;

    /**
     * Called from every constructor, so setStrokeWidth and setColor always have a paint to change.
     * The stroke style outlines the path rather than filling it.
     */
    public void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#D9D9D9"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public DashLineView(Context context) {
        super(context);
        initPaint();
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (path == null){
            path = new Path();
        }
        // The path is reused between draws and reset here, so segments from earlier draws do not
        // build up.
        path.reset();
        path.moveTo(0,length);

        // Only "circle" selects dots; any other shape, including null, gives dashes.
        if (TextUtils.equals("circle",shape)){
            // A circle of diameter length, centred at (length/2, 0), becomes the stamp repeated
            // every advance pixels. The path is then reset so it holds only the line the stamp
            // follows.
            path.addCircle(length/2f,0,length/2f, Path.Direction.CW);

            if (null == pathEffect){
                pathEffect = new PathDashPathEffect(path,advance,0f,
                        PathDashPathEffect.Style.ROTATE);
            }
            paint.setPathEffect(pathEffect);
            path.reset();
            path.moveTo(0,length);
        }else {
            if (null == dashPathEffect){
                // Dash pattern: draw length pixels, skip advance pixels, starting at phase 0.
                dashPathEffect = new DashPathEffect(new float[]{length,advance}, 0);
            }
            paint.setPathEffect(dashPathEffect);
        }

        if (horizontal){
            // Horizontal line at y = length across the full width.
            path.lineTo(getWidth(),(length));
        }
        else {
            // The vertical line sits at x = width/2 - length/2; width 20 and length 4 give x 8.
            // width/2 is integer division, so width 21 also yields 10 before the subtraction. The
            // line runs from y = length to the bottom.
            path.moveTo(getWidth()/2-length/2f,length);
            path.lineTo(getWidth()/2-length/2f,getHeight());
        }
        canvas.drawPath(path, paint);
    }

    public void setHorizontal(String orientation) {
        horizontal = TextUtils.equals("horizontal",orientation);
    }

    /**
     * Argument in dp, stored in pixels; it is read at draw time.
     */
    public void setLength(float length) {
        this.length = DensityUtils.dp2px(length);
    }

    public void setAdvance(float advance) {
        this.advance = DensityUtils.dp2px(advance);
    }

    /**
     * Also pushes the new width to the paint, unlike length and advance, which are read in onDraw.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = DensityUtils.dp2px(strokeWidth);
        paint.setStrokeWidth(this.strokeWidth);
    }

    public void setColor(int color){
        paint.setColor(color);
    }
    public void setShape(String shape){
        this.shape = shape;
    }
}
