/*
 * Draws a filled shape in the paint color: a rectangle from moveDistance to the right edge, with
 * per-corner radii on API 21 and up, plus a quadratic bulge on its left side whose control point
 * sits at -moveDistance. Corner radii come from the TemplateFindMoreItem styleable attributes or
 * from setCorner, and the color defaults to R.color.t5. Only the attribute constructor reads
 * attributes, sets up the paint and enables drawing; the context-only constructor does none of
 * these.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdView;

public class TemplateFindMoreItem extends YdView {
    private final Paint paint = new Paint();
    private final Path path = new Path();

    //控制单元 四个角的圆角大小
    private int leftTopCorner;
    private int leftBottomCorner;
    private int rightTopCorner;
    private int rightBottomCorner;
    /**
     * Left edge of the rectangle in pixels; its negation is the x of the curve's control point.
     */
    private int moveDistance;
    private boolean useRoundRect;

    public TemplateFindMoreItem(Context context) {
        super(context);
    }

    public TemplateFindMoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initPaint();
        setWillNotDraw(false);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TemplateFindMoreItem);
            leftTopCorner = typedArray.getDimensionPixelOffset(R.styleable.TemplateFindMoreItem_left_top_corner, 0);
            leftBottomCorner = typedArray.getDimensionPixelOffset(R.styleable.TemplateFindMoreItem_left_bottom_corner, 0);
            rightTopCorner = typedArray.getDimensionPixelOffset(R.styleable.TemplateFindMoreItem_right_top_corner, 0);
            rightBottomCorner = typedArray.getDimensionPixelOffset(R.styleable.TemplateFindMoreItem_right_bottom_corner, 0);
            typedArray.recycle();
        }
    }

    private void initPaint() {
        // Path.addRoundRect with a radii array needs API 21, so older devices take the
        // square-cornered branch in onDraw.
        useRoundRect = Build.VERSION.SDK_INT >= 21;

        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.t5));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (useRoundRect) {
            path.reset();
            // Radii go in pairs clockwise from top-left: top-left, top-right, bottom-right,
            // bottom-left, each given as x then y.
            path.addRoundRect(moveDistance, 0, getWidth(), getHeight(), new float[]{leftTopCorner, leftTopCorner, rightTopCorner, rightTopCorner, rightBottomCorner, rightBottomCorner, leftBottomCorner, leftBottomCorner}, Path.Direction.CW);
            canvas.drawPath(path, paint);
            path.reset();
            // The curve starts below the top-left radius and ends above the bottom-left one, so it
            // joins the rectangle where the rounded corners end. Its midpoint x is (m + 2·(−m) +
            // m)/4 = 0, so with moveDistance 20 the bulge reaches exactly the view's left edge.
            path.moveTo(moveDistance, leftTopCorner);
            path.quadTo(-moveDistance, getHeight() / 2, moveDistance, getHeight() - leftBottomCorner);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            path.reset();
            path.addRect(moveDistance, 0, getWidth(), getHeight(), Path.Direction.CW);
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(moveDistance, 0);
            // Without rounding, the curve spans the full height, from (moveDistance, 0) to
            // (moveDistance, height).
            path.quadTo(-moveDistance, getHeight() / 2, moveDistance, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public void setColor(int colorId) {
        // The value goes straight to Paint.setColor, so it is used as a packed color value.
        paint.setColor(colorId);
        invalidate();
    }

    public void setMoveDistance(int moveDistance) {
        // There is no invalidate here; the new distance shows on the next draw.
        this.moveDistance = moveDistance;
    }

    public void setCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        this.leftTopCorner = leftTop;
        this.leftBottomCorner = leftBottom;
        this.rightTopCorner = rightTop;
        this.rightBottomCorner = rightBottom;
        invalidate();
    }


}
