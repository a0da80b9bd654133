/*
 * Image view that crossfades from a circular placeholder bitmap to the loaded image, with an
 * optional colour tint on both. setCircleBitmap makes a circle-clipped copy of a source bitmap.
 * setImageBitmap or setImageResource with animation on starts a 300 ms CircleAnimation, whose
 * updates write progress and trigger redraws. drawImage reads progress to set how opaque the
 * loaded image is over the placeholder.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.uploadicon.AvatartFrameView;

import unnamed.FragmentScroller;

public class AnimateCircleImageView extends AvatartFrameView {

    public Bitmap circleBitmap;

    public CircleAnimation animation;
    /**
     * Fade amount from 0 (only the placeholder) to 1 (only the loaded image).
     */
    public float progress;

    public boolean layoutPending = false;

    public Paint maskPaint;
    /**
     * Zero means no tint; any other colour is applied with SRC_ATOP, so it recolours only pixels
     * that are already drawn.
     */
    public int maskColor = 0;

    public AnimateCircleImageView(Context context) {
        super(context);
    }

    public AnimateCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateCircleImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCircleBitmap(Bitmap src) {
        if (src == null)
            return;
        // The previous placeholder is recycled before it is replaced, so it must not be drawn
        // again elsewhere.
        if (circleBitmap != null && !circleBitmap.isRecycled()) {
            circleBitmap.recycle();
            circleBitmap = null;
        }
        try {
            circleBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(circleBitmap);
            // The circle is centred with radius half the shorter side, so a 100x60 source gives a
            // circle at (50,30) with radius 30 and clear corners.
            canvas.drawCircle(src.getWidth() / 2, src.getHeight() / 2,
                    Math.min(src.getWidth(), src.getHeight()) / 2, paint);
            // SRC_IN keeps source pixels only where the circle was painted, which clips the image
            // to the circle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The tint is only baked in if maskColor was set before this call.
            if (maskColor != 0) {
                paint.setColorFilter(new PorterDuffColorFilter(maskColor,
                        PorterDuff.Mode.SRC_ATOP));
            }
            canvas.drawBitmap(src, null,
                    new RectF(0, 0, src.getWidth(), src.getHeight()), paint);
        } catch (Throwable e) {
            // If the copy cannot be made, for example when memory runs out, the unclipped source
            // is used as the placeholder.
            circleBitmap = src;
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        if (maskColor != 0) {
            mPaint.setColorFilter(new PorterDuffColorFilter(maskColor,
                    PorterDuff.Mode.SRC_ATOP));
        }
        super.drawFrame(canvas);
    }

    @Override
    public boolean drawImage(Canvas canvas) {
        // Returns false when there is nothing to draw, and true if either bitmap was drawn.
        if (mBitmap == null && circleBitmap == null)
            return false;
        if (animation != null) {
            animation.advance(this);
        }
        if (!isRecycled(mBitmap)) {
            // With an image loaded and no fade running, progress is forced to 1 so the image shows
            // at full opacity.
            if (animation == null || animation.isFinished()) {
                progress = 1f;
            }
        }
        boolean done = false;

        // fade from the circle placeholder to the loaded bitmap
        if (progress < 1f && !isRecycled(circleBitmap)) {
            canvas.drawBitmap(circleBitmap, null, mRect, null);
            done = true;
        }

        if (progress >= 0f && !isRecycled(mBitmap)) {
            if (maskColor != 0) {
                maskPaint.setColorFilter(new PorterDuffColorFilter(maskColor,
                        PorterDuff.Mode.SRC_ATOP));
            }
            // Alpha follows progress, so progress 0.5 gives alpha 127.
            maskPaint.setAlpha((int) (progress * 255));
            canvas.drawBitmap(mBitmap, null, mRect, maskPaint);
            done = true;
        }

        return done;

    }

    @Override
    public void init() {
        super.init();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Repeated requests before the next layout pass are merged into one.
     */
    @Override
    public void requestLayout() {
        // Only the first request until the next layout is forwarded; onLayout clears
        // layoutPending.
        if (!layoutPending) {
            super.requestLayout();
            layoutPending = true;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutPending = false;
    }

    public void resetAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        // Cleared here as well because with no animation there is no cancel call to reset it.
        progress = 0;
    }

    public void setDefBitmap(int resId) {
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), resId);
        setCircleBitmap(bitmap);
    }

    public void setImageBitmap(Bitmap bm, boolean isAnimate) {
        setupBorder(isAnimate);
        super.setImageBitmap(bm);
    }

    public void setImageResource(int resId, boolean isAnimate) {
        setupBorder(isAnimate);
        super.setImageResource(resId);
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    /**
     * Always cancels any running fade and resets progress; only when isAnimate is true does it
     * start a new fade.
     */
    private void setupBorder(boolean isAnimate) {
        resetAnimation();
        if (isAnimate) {
            animation = new CircleAnimation();
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }

    /**
     * Inner class so each update can write the view's progress and schedule a redraw.
     */
    public class CircleAnimation extends FragmentScroller {

        @Override
        public void onUpdate(float interpolatedTime) {
            super.onUpdate(interpolatedTime);
            progress = interpolatedTime;
            postInvalidate();
        }

        @Override
        public void cancel() {
            super.cancel();

            progress = 0;
        }

        @Override
        public void onEnd() {
            super.onEnd();
        }

    }

}
