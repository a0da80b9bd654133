/*
 * Shows its image as a circle cut from the central square of the source bitmap, with an optional
 * stroked circular border. Every image setter and onSizeChanged pass the new bitmap to setup.
 * setup recomputes the border geometry, crops and masks the bitmap into mBitmap, and schedules a
 * redraw. onDraw stretches mBitmap over the whole view, falls back to ImageView drawing when there
 * is no drawable or mask, then strokes the border. Calls to setup that come before init sets
 * mReady are flagged in mSetupPending and replayed in init.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.LOG;

public class CircleImageView extends ImageView {
    public static final int SHAPE_CIRCLE = 1;

    public static final int DEFAULT_BORDER_WIDTH = 0;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    public static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final RectF mDrawableRect = new RectF();
    public final RectF mBorderRect = new RectF();
    public final RectF mRect = new RectF();

    public final Paint mBorderPaint = new Paint();

    public Bitmap mBitmap;

    public int mBitmapWidth;
    public int mBitmapHeight;
    public float mDrawableRadius;
    public float mBorderRadius;

    public boolean mReady;
    public boolean mSetupPending;

    public int mBorderColor = DEFAULT_BORDER_COLOR;
    public float mBorderWidth = DEFAULT_BORDER_WIDTH;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        mBorderWidth = arr.getDimensionPixelSize(R.styleable.CircleImageView_ireader_v1_CircleBorderWidth, DEFAULT_BORDER_WIDTH);

        // Any nonzero value for the float-width attribute replaces the pixel width with a fixed
        // half-pixel border, whatever the value given.
        if (arr.getDimensionPixelSize(R.styleable.CircleImageView_ireader_v1_CircleBorderWidthFloat, 0) != 0) {
            mBorderWidth = 0.5f;
        }

        mBorderColor = arr.getColor(R.styleable.CircleImageView_ireader_v1_CircleBorderColor, DEFAULT_BORDER_COLOR);
        arr.recycle();

        init();
    }

    public void init() {
        // Calls the base setter directly, because the override here only validates and never
        // forwards.
        super.setScaleType(SCALE_TYPE);
        mReady = true;

        // setup may run during the base constructor, before mReady is true; the deferred work is
        // redone here from the current drawable.
        if (mSetupPending) {
            setup(getBitmapFromDrawable(getDrawable()));
            mSetupPending = false;
        }
    }

    public boolean shouldDrawBorder() {
        return true;
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    /**
     * Any scale type other than center crop throws, so getScaleType always matches what is shown.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup(getBitmapFromDrawable(getDrawable()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Base drawing is the fallback when there is no masked bitmap; anything it throws is
        // logged and swallowed so the border still draws.
        if (!drawImage(canvas)) {
            try {
                super.onDraw(canvas);
            } catch (Throwable e) {
                LOG.e(e);
            }
        }

        if (mBorderWidth != 0 && shouldDrawBorder()) {
            // The border is centered on the view; >> 1 halves the width and height like integer
            // division.
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, mBorderRadius, mBorderPaint);
        }
    }

    public float getRadius() {
        return mDrawableRadius;
    }

    /**
     * Updates the paint and geometry right away but keeps the current masked bitmap, which only
     * setup rebuilds.
     */
    public void setBorder(int color, float width) {
        mBorderWidth = width;
        mBorderColor = color;
        setBorderPaint();
        generateBorderRect();
        invalidate();
    }

    // Bitmap 是否为空或已回收
    public boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public boolean drawImage(Canvas canvas) {
        // 不显示
        if (getDrawable() == null) {
            return false;
        }

        // 图片回收
        if (isRecycled(mBitmap)) {
            return false;
        }

        // Stretches the masked bitmap to the full view, so the circle becomes an
        // ellipse in a non-square view.
        canvas.drawBitmap(mBitmap, null, mRect, null);
        return true;
    }

    public void setBorderPaint() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        setup(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setup(getBitmapFromDrawable(drawable));
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setup(getBitmapFromDrawable(getDrawable()));
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        setup(getBitmapFromDrawable(getDrawable()));
    }

    public void generateImageRect() {
        mRect.set(0, 0, getWidth(), getHeight());
    }

    // 圆形边框是根据 view 的大小来就的
    public void generateBorderRect() {
        mBorderRect.set(0, 0, getWidth(), getHeight());
        // The stroke straddles its radius, so half the width comes off each side: for a 100x80
        // view with a 4-pixel border, min(38, 48) = 38, and the stroke spans 36 to 40, touching
        // the shorter edges.
        mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2.0f, (mBorderRect.width() - mBorderWidth) / 2.0f);

        mDrawableRect.set(mBorderWidth, mBorderWidth, mBorderRect.width() - mBorderWidth,
                mBorderRect.height() - mBorderWidth);

        // In the same example mDrawableRect runs from 4,4 to 96,76, so mDrawableRadius = min(36,
        // 46) = 36; getRadius returns this.
        mDrawableRadius = Math.min(mDrawableRect.height() / 2.0f, mDrawableRect.width() / 2.0f);
    }

    // 初始化尺寸, 位置等等
    public void setup(Bitmap bitmap) {
        if (!mReady) {
            mSetupPending = true;
            return;
        }

        setBorderPaint();
        generateBorderRect();

        try {
            // A null bitmap throws here and ends in the catch, which leaves mBitmap null so onDraw
            // falls back.
            mBitmapHeight = bitmap.getHeight();
            mBitmapWidth = bitmap.getWidth();

            // Only the previously generated mask copy is recycled; the fallback path leaves
            // mBitmap null, so the caller's own bitmap is never recycled here.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }

            // For a 300x200 source, size is 200, left 50 and top 0, so the central 200x200 square
            // is copied.
            int size = Math.min(mBitmapWidth, mBitmapHeight);
            mBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(mBitmap);
            // The opaque circle is drawn first; with SRC_IN the source then keeps only the pixels
            // inside it, and the corners stay transparent.
            canvas.drawCircle((size / 2), (size / 2), size / 2,
                    paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            int left = (mBitmapWidth - size) / 2;
            int top = (mBitmapHeight - size) / 2;
            canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new RectF(0, 0, size, size), paint);

            // Before layout the view size is 0, so mRect stays empty until onSizeChanged runs
            // setup again.
            generateImageRect();
        } catch (Throwable e) {
            generateImageRect();
            // On failure, such as out of memory, ImageView shows the unmasked source as is.
            mBitmap = null;
        }

        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * A BitmapDrawable hands back its own bitmap; other drawables are rendered into a new bitmap
     * of their intrinsic size.
     */
    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;

        try {
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so a single pixel of its color stands in
                // for it.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // Drawables without intrinsic size report -1, which makes createBitmap throw
                // IllegalArgumentException; null is then returned.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
