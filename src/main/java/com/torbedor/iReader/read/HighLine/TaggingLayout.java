/*
 * Draws a popup bubble as a LinearLayout: a nine-patch background stretched over the view, with a
 * small triangle pointer either above it or below it. Callers set the pointer's horizontal offset
 * and side with setTriangle. onDraw then shrinks the drawing rect by the triangle height on that
 * side, fills the rest with the nine-patch, lets super draw, clamps the offset inside the width
 * and draws the matching triangle bitmap. setPadding reserves the triangle's height on the same
 * side, so set the side before padding.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.Util;

public class TaggingLayout extends LinearLayout {

    public Bitmap triangleDownBitmap;
    public Bitmap triangleOnBitmap;
    public int triangleOffset;
    public int triangleWidth;
    public int triangleHeight;
    public int triangleMargin;
    public boolean atBottom;
    public NinePatch ninePatch;
    public Rect drawingRect;

    public TaggingLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // load images
        triangleDownBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_down);
        triangleOnBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_on);
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.tagging);
        byte[] chunk = bitmap.getNinePatchChunk();

        // init ninePatch rect
        drawingRect = new Rect();

        // init ninePatch
        ninePatch = new NinePatch(bitmap, chunk, null);

        // init triangle margin
        triangleMargin = Util.dipToPixel(context, 10);

        // init width and height
        triangleWidth = triangleDownBitmap.getWidth();
        // Width and height come only from the down-pointing bitmap; the up-pointing one is drawn
        // assuming the same height.
        triangleHeight = triangleDownBitmap.getHeight();
    }

    public int getTriangleHeight() {
        return triangleHeight;
    }

    public int getTriangleWidth() {
        return triangleWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // get drawing rect
        getDrawingRect(drawingRect);

        // draw ninepatch
        if (!atBottom) {
            // When the triangle sits on top, the bubble starts below it; when it sits at the
            // bottom, the bubble ends above it.
            drawingRect.top += triangleHeight;
        } else {
            drawingRect.bottom -= triangleHeight;
        }
        ninePatch.draw(canvas, drawingRect);

        super.onDraw(canvas);
        // draw triangle
        // adjust offset
        final int w = drawingRect.width();
        // Example: width 300, margin 30 and bitmap width 40. An offset of 250 gives 290 > 270, so
        // it becomes 230. A negative offset becomes 30. Offsets from 0 up to the margin are left
        // as they are.
        if (triangleOffset + triangleDownBitmap.getWidth() > w - triangleMargin) {
            // too right
            triangleOffset = w - triangleMargin - triangleDownBitmap.getWidth();
        } else if (triangleOffset < 0) {
            // too left
            triangleOffset = triangleMargin;
        }

        if (atBottom) {
            // The -4 and +3 let the triangle overlap the bubble edge by a few pixels, so the two
            // join without a gap.
            canvas.drawBitmap(triangleDownBitmap, triangleOffset, drawingRect.bottom - 4, null);
        } else {
            canvas.drawBitmap(triangleOnBitmap, triangleOffset, drawingRect.top - triangleHeight + 3, null);
        }
    }

    /**
     * Only the two triangle bitmaps are released; the view should not be drawn after this.
     */
    public void recycle() {
        if (!BitmapUtil.isRecycled(triangleDownBitmap))
            triangleDownBitmap.recycle();
        if (!BitmapUtil.isRecycled(triangleOnBitmap))
            triangleOnBitmap.recycle();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (!atBottom) {
            // The passed top (or bottom) is discarded and replaced by the triangle height plus the
            // opposite side. Example: triangle 20 and bottom 10 give a top of 30.
            top = triangleHeight + bottom;
        } else {
            bottom = triangleHeight + top;
        }
        super.setPadding(left, top, right, bottom);
    }

    /**
     * 设置三角的偏移和位置
     *
     * @param offset 相对左边的偏移
     * @param atBottom 为true时三角绘制在底部
     */
    public void setTriangle(int offset, boolean atBottom) {
        this.triangleOffset = offset;
        this.atBottom = atBottom;
    }
}
