/*
 * Shows a bitmap inside a padded frame whose height follows its width, fading the bitmap in over a
 * centered placeholder image. setImageBitmap stores the bitmap and can start a ProgressAnimator,
 * whose updates write the shared progress field and post redraws. onDraw reads progress to fade
 * the placeholder layer out and the bitmap in. onSizeChanged sets the placeholder and bitmap
 * target rectangles, and four edge shadow bitmaps fill the padding strips. A press overlay, shown
 * while the view is clickable, and an optional radial darkening gradient are drawn on top.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

import unnamed.FragmentScroller;

public class AnimImageView extends View {

    /**
     * Pixel sizes converted once when the class loads; setPaddingEnabled applies them as the side,
     * top and bottom padding.
     */
    public static final int sidePadding = Util.dipToPixel2(APP.getAppContext(), 4);
    public static final int topPadding = Util.dipToPixel2(APP.getAppContext(), 4);
    public static final int bottomPadding = Util.dipToPixel2(APP.getAppContext(), 5);

    public boolean paddingEnabled = false;

    public Rect bitmapRect;
    public Rect defaultBitmapRect;
    public float aspectRatio = 0.5f;
    public Bitmap bitmap, defaultBitmap, shaderLeft, shaderRight, shaderTop, shaderBottom;
    public Rect shaderLeftRect, shaderRightRect, shaderTopRect, shaderBottomRect;
    public Paint imagePaint, overlayPaint, pressPaint;
    /**
     * Fade amount from 0 to 1: at 0 only the placeholder layer shows, at 1 only the bitmap, and
     * values in between draw both.
     */
    public float progress;

    public ProgressAnimator animator;
    public boolean pressed = false;

    public Paint gradientPaint;
    public RadialGradient gradient;
    public float gradientX, gradientY, gradientRadius;
    public int gradientStartColor, gradientEndColor;
    public boolean gradientEnabled = false;

    public AnimImageView(Context context) {
        super(context);
        initView();
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        bitmapRect = new Rect();
        defaultBitmapRect = new Rect();
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        imagePaint.setStyle(Paint.Style.FILL);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        overlayPaint.setColor(0x19222222);
        overlayPaint.setStyle(Paint.Style.FILL);
        pressPaint = new Paint();
        pressPaint.setColor(0x28000000);
        defaultBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.digest_list_default);
        gradientPaint = new Paint();
        gradientStartColor = Color.TRANSPARENT;
        gradientEndColor = 0x1e000000;

        shaderLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.bookshelf_shader_left);
        shaderRight = VolleyLoader.getInstance().get(getContext(), R.drawable.bookshelf_shader_right);
        shaderTop = VolleyLoader.getInstance().get(getContext(), R.drawable.bookshelf_shader_top);
        shaderBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.bookshelf_shader_bottom);
    }

    /**
     * 是否启用Padding
     *
     * @param paddingEnabled
     */
    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        if (paddingEnabled) {
            setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        } else {
            setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (animator != null) {
            animator.update(this);
        }
        if (!hasNoBitmap()) {
            // With a usable bitmap and no running animation, progress is forced to 1, so an image
            // set without animation appears fully at once.
            if (animator == null || animator.isFinished()) {
                progress = 1.0f;
            }
        }

        // The shadow rectangles are built on the first draw from the size and padding at that
        // moment and are kept afterwards.
        if (shaderLeftRect == null) {
            shaderLeftRect = new Rect(0, getPaddingTop(), getPaddingLeft(), getHeight() - getPaddingBottom());
        }
        if (shaderRightRect == null) {
            // This rect spans the right padding strip, so shaderRight covers that area.
            shaderRightRect = new Rect(getWidth() - getPaddingRight(), getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        }
        if (shaderTopRect == null) {
            shaderTopRect = new Rect(0, 0, getWidth(), getPaddingTop());
        }
        if (shaderBottomRect == null) {
            shaderBottomRect = new Rect(0, getHeight() - getPaddingBottom(), getWidth(), getHeight());
        }
        canvas.drawBitmap(shaderLeft, null, shaderLeftRect, null);
        canvas.drawBitmap(shaderRight, null, shaderRightRect, null);
        canvas.drawBitmap(shaderTop, null, shaderTopRect, null);
        canvas.drawBitmap(shaderBottom, null, shaderBottomRect, null);
        if (progress < 1.0f) {
            // Paint.setAlpha replaces the alpha of the overlay color, so it goes from 25 at
            // progress 0 to 12 at progress 0.5, fading out as the bitmap comes in.
            overlayPaint.setAlpha((int) ((1.0f - progress) * 25.5f));
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), overlayPaint);
            canvas.drawBitmap(defaultBitmap, null, defaultBitmapRect, null);
        }
        if (progress > 0 && !hasNoBitmap()) {
            // The bitmap alpha rises with progress, for example to 127 at progress 0.5, and the
            // bitmap is stretched to fill the content area.
            imagePaint.setAlpha((int) (progress * 0xff));
            canvas.drawBitmap(bitmap, null, bitmapRect, imagePaint);
        }
        if (isClickable() && pressed) {
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), pressPaint);
        }
        if (gradientEnabled) {
            drawGradient(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: height is the content width times aspectRatio plus the
        // vertical padding. A width of 208 with side padding 4, aspectRatio 0.5 and top and bottom
        // padding 4 and 5 gives 200*0.5+9 = 109.
        int height = (int) ((width - getPaddingLeft() - getPaddingRight()) * aspectRatio) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int w2 = getWidth() - getPaddingLeft() - getPaddingRight();
        int h2 = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centers the placeholder at its own size in the content area. If it is larger than that
        // area on an axis, the offset is clamped to 0, so it is scaled down to fill the area.
        // Content of 200x100 with an 80x60 placeholder gives offsets of 60 and 20.
        int xPadding = (w2 - defaultBitmap.getWidth()) / 2;
        int yPadding = (h2 - defaultBitmap.getHeight()) / 2;
        int left = getPaddingLeft() + (xPadding > 0 ? xPadding : 0);
        int top = getPaddingTop() + (yPadding > 0 ? yPadding : 0);
        int right = getPaddingRight() + (xPadding > 0 ? xPadding : 0);
        int bottom = getPaddingBottom() + (yPadding > 0 ? yPadding : 0);
        defaultBitmapRect.set(left, top, getWidth() - right, getHeight() - bottom);
        bitmapRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Marks the view pressed on down and clears it on up or cancel, then lets View handle
        // clicks as usual.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        invalidate();
    }

    /**
     * Read only by onMeasure, so the new ratio takes effect at the next layout pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setGradientEnabled(boolean enabled) {
        gradientEnabled = enabled;
    }

    public void setDefaultImageResource(int resId) {
        // The placeholder rectangle is recomputed only in onSizeChanged, so a new image is drawn
        // into the rectangle sized for the previous one until the size changes.
        defaultBitmap = VolleyLoader.getInstance().get(getContext(), resId);
    }

    /**
     * 是否没有bitmap
     *
     * @return
     */
    public boolean hasNoBitmap() {
        // A recycled bitmap counts as absent, so onDraw does not draw it.
        return bitmap == null || bitmap.isRecycled();
    }

    public void setImageBitmap(Bitmap bitmap, boolean hasAnim) {
        this.bitmap = bitmap;
        // Resets progress to 0 first; a bitmap set without animation still reaches full strength
        // through the progress check in onDraw.
        cancelAnimation();
        if (hasAnim) {
            animator = new ProgressAnimator();
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        invalidate();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
    }

    public class ProgressAnimator extends FragmentScroller {

        @Override
        public void onUpdate(float key) {
            super.onUpdate(key);
            // Copies the animated value into progress and posts a redraw, so onDraw sees each
            // step.
            progress = key;
            postInvalidate();
        }

        @Override
        public void onEnd() {
            super.onEnd();
        }

        @Override
        public void cancel() {
            super.cancel();
            // Cancelling also drops progress to 0, so the next draw starts from the placeholder
            // layer.
            progress = 0;
        }
    }

    private void drawGradient(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The center is placed at 0.3 and 0.275 of the width, and the radius reaches the
        // bottom-right corner. For a 200x100 view that gives a center of (60, 55) and a radius of
        // sqrt(140²+45²) ≈ 147.1.
        gradientX = 0.3f * w;
        gradientY = 0.275f * w;
        gradientRadius = (float) Math.sqrt((w - gradientX) * (w - gradientX) + (h - gradientY) * (h - gradientY));
        if (gradientRadius > 0) {
            // The shader is built once and cached, so the center and radius keep the values from
            // the first call even after the view is resized.
            if (gradient == null) {
                gradient = new RadialGradient(gradientX, gradientY, gradientRadius, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                gradientPaint.setShader(gradient);
            }
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), gradientPaint);
        }
    }
}
