/*
 * Draws a placeholder image and a loaded bitmap clipped to a rounded shape inside the padded
 * bounds, and cross-fades from one to the other. setBitmap stores the bitmap and either starts
 * fadeAnimator or jumps straight to fully shown; fadeAnimator carries a FadeAnimatorListener built
 * with this view. onDraw reads fadeProgress to set the two paints' alphas, then adds a press
 * circle on top. onLayout must run before drawing, because drawCircleBitmap clips to bounds.
 */
package com.torbedor.iReader.mine.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

public class CircleImageView extends View {

    public Paint bitmapPaint;
    public Paint placeholderPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint pressPaint;
    public RectF bounds;
    public Bitmap bitmap;
    /**
     * Cross-fade position: 0 paints only the placeholder and 1 paints only the bitmap; values
     * between paint both.
     */
    public float fadeProgress;
    public Bitmap defaultBitmap;
    public Drawable background;
    public ValueAnimator fadeAnimator;
    public boolean pressHighlight = false;
    public float pressX = 0;
    public float pressY = 0;
    public float pressRadius = 0;
    /**
     * Shared SRC_IN mode; drawCircleBitmap attaches it to a paint only while drawing the bitmap.
     */
    public PorterDuffXfermode xfermode;

    public boolean loaded;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);

        typedArray.recycle();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        defaultBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.profile_default_no_login);
        background = getResources().getDrawable(R.drawable.profile_no_login_bg);
        setBackgroundDrawable(background);
        initPaints();
    }

    public void initPaints() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setStyle(Paint.Style.FILL);

        placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholderPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);


        pressPaint = new Paint();
        pressPaint.setAntiAlias(true);
        pressPaint.setColor(0x26222222);

        bounds = new RectF();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // With no bitmap the progress drops to 0, so the placeholder is painted fully opaque.
        if (this.bitmap == null) {
            fadeProgress = 0;
        }
        // The placeholder keeps being painted until the fade reaches exactly 1, so it shows
        // through under a half-faded bitmap.
        if (fadeProgress != 1f || bitmap == null) {
            // Placeholder alpha is the complement of the progress: at 0.25 it is (int)(0.75 × 255)
            // = 191, while the bitmap below gets (int)(0.25 × 255) = 63.
            int alpha = (int) ((1 - fadeProgress) * 255f);
            placeholderPaint.setAlpha(alpha);
            // save/restore limits the translate below to the placeholder, so the bitmap and press
            // circle are not shifted.
            canvas.save();
            if (Util.isRunningInOppo()) {
                // When Util.isRunningInOppo() is true, the placeholder is drawn 4dp higher.
                canvas.translate(0, -Util.dipToPixel(getContext(), 4));
            }
            drawCircleBitmap(canvas, defaultBitmap, placeholderPaint);
            canvas.restore();
        }
        // A recycled bitmap is skipped, because drawing one makes Canvas throw.
        if (bitmap != null && !bitmap.isRecycled()) {
            int alpha = (int) (fadeProgress * 255f);
            bitmapPaint.setAlpha(alpha);
            drawCircleBitmap(canvas, bitmap, bitmapPaint);
        }
        // The overlay appears only while pressed and only if setPressHighlight(true) was called.
        // It uses the current pressX, pressY and pressRadius.
        if (isPressed() && pressHighlight) {
            canvas.drawCircle(pressX, pressY, pressRadius, pressPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are the content area inside the padding. For example, a 100-wide view with 10px
        // left and right padding gives 10 to 90.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }
    public void setPressHighlight(boolean pressHighlight) {
        this.pressHighlight = pressHighlight;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A redraw is needed so the press overlay in onDraw appears or disappears with the state.
        invalidate();
    }

    // Draws the bitmap clipped to a rounded shape by painting the shape first and then the bitmap with SRC_IN.
    private void drawCircleBitmap(Canvas canvas, Bitmap bitmap, Paint paint) {
        // The offscreen layer makes SRC_IN blend only with the shape drawn in it, not with the
        // background already on the canvas.
        int saveCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null, Canvas.ALL_SAVE_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The corner radius is half the height, so square bounds give a full circle and wider
        // bounds give a pill.
        canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint);
        paint.setXfermode(xfermode);

        canvas.drawBitmap(bitmap, null, bounds, paint);
        // The mode is cleared because the same paint draws the shape on the next frame; left set,
        // that shape would be masked too.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    public void setBitmap(Bitmap bitmap, boolean animate) {
        // Passing the same instance again does nothing, so a running fade is not disturbed.
        if (this.bitmap == bitmap) {
            return;
        }
        this.bitmap = bitmap;
        if (animate) {
            // The animator is created once and reused for every later animated set.
            if (fadeAnimator == null) {
                fadeAnimator = ValueAnimator.ofFloat(0, 1);
                fadeAnimator.setDuration(400);
                fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeAnimator.addUpdateListener(new FadeAnimatorListener(this));
            }
            // A fade already running is not restarted; the new bitmap picks up at the current
            // progress.
            if (!fadeAnimator.isRunning()) {
                fadeAnimator.start();
            }
        } else {
            // Without animation the bitmap shows at full alpha at once, and the placeholder is no
            // longer painted.
            fadeProgress = 1f;
        }
        invalidate();
    }
}
