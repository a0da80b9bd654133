/*
 * A circular avatar view that draws a frame bitmap around the image and cross-fades from oldBitmap
 * to newBitmap as progress runs from 0 to 1. loadImage passes the URL to ZyImageLoader with an
 * AvatarImageListener bound to this view. initPaints builds frameRect and a 400 ms
 * accelerate-decelerate animator whose updates go to ModuleBinder. onLayout rebuilds frameRect
 * from the superclass bounds, and resetFrame/reset put the frame back to its starting state.
 */
package com.torbedor.iReader.mine.widiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.mine.view.CircleImageView;

public class AvatartFrameView extends CircleImageView {
    /**
     * The border is 12.5 units for a 106-unit base; updateFrameRect scales that ratio to half the
     * view's width.
     */
    public static final float BORDER_WIDTH = 12.5f;
    public static final float BASE_SIZE = (106);
    public Bitmap oldBitmap, newBitmap, placeholderBitmap;
    public RectF frameRect;
    public ValueAnimator animator;
    /**
     * 0 shows only the old frame, 1 only the new one, and values between draw both with
     * complementary alpha.
     */
    public float progress;
    public float frameInset;

    public void loadImage(String url) {
        ZyImageLoader.getInstance().get(url, new AvatarImageListener(this), 0, 0);
    }

    public AvatartFrameView(Context context) {
        this(context, null);
    }

    public AvatartFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatartFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attribute set is obtained and recycled without reading any value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatartFrameView, 0, 0);
        a.recycle();
    }

    @Override
    public void initPaints() {
        super.initPaints();
        // With placeholderBitmap null, resetFrame leaves no old frame unless a placeholder is
        // assigned later.
        placeholderBitmap = null;
        frameRect = new RectF();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(400);
        // frameRect and animator exist only after initPaints, so updateFrameRect and resetFrame
        // depend on it having run.
        animator.addUpdateListener(new ModuleBinder(this));
    }

    public void clearBitmaps() {
        // Also clears the superclass bitmap, not only the two frame bitmaps.
        bitmap = null;
        oldBitmap = null;
        newBitmap = null;

    }

    private void updateFrameRect() {
        // E.g. width 212 gives 106 × 12.5 / 106 = 12.5 px, so frameRect extends 12.5 px past the
        // bounds on every side.
        frameInset = getWidth() / 2f * (BORDER_WIDTH / BASE_SIZE);
        frameRect.set(bounds.left - frameInset, bounds.top - frameInset, bounds.right + frameInset, bounds.bottom
                + frameInset);
        // Press centre and radius follow the image bounds, not the larger frame.
        pressX = bounds.left + bounds.width() / 2f;
        pressY = bounds.top + bounds.height() / 2f;
        pressRadius = bounds.width() / 2f;
    }

    public void resetFrame() {
        oldBitmap = placeholderBitmap;
        newBitmap = null;
        // Cancelling first stops a running animation from driving progress again after it is
        // zeroed.
        animator.cancel();
        progress = 0;
        invalidate();
    }

    public void reset() {
        clearBitmaps();
        resetFrame();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha example: progress 0.25 draws the old frame at (int)(0.75 × 255) = 191 and the new
        // one at 63.
        if (progress < 1 && oldBitmap != null) {
            strokePaint.setAlpha((int) ((1 - progress) * (255)));
            canvas.drawBitmap(oldBitmap, null, frameRect, strokePaint);
        }
        // A recycled bitmap cannot be drawn, so it is skipped.
        if (progress > 0 && newBitmap != null && !newBitmap.isRecycled()) {
            fillPaint.setAlpha((int) (progress * (255)));
            canvas.drawBitmap(newBitmap, null, frameRect, fillPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so the bounds it reads are already current.
        updateFrameRect();
    }

}
