/*
 * Draws a book cover over a background or placeholder bitmap, clipped to a circle or a rounded
 * rectangle, with an optional border. Each bitmap becomes a CLAMP BitmapShader. updateBitmapShader
 * and updateBackgroundShader compute the view rect, the content rect and the radii, then call
 * updateMatrices to centre-crop both bitmaps into the content rect. The geometry is recomputed on
 * layout, on size changes and from most setters. onDraw paints the background, then the cover,
 * then the border. Their alphas come from mAnimationProgress, which startAnimation drives from 0
 * to 1 so the cover can fade in over the placeholder.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.ui.view.CoverView;

/**
 * 图书封面
 *
 */
public class MultiShapeView extends CoverView {

    /**
     * Serves as the default border colour, 0, which is transparent, and as the empty set of flags
     * the draw filter clears.
     */
    public static final int FLAG_NONE = 0x0;
    public static final int DEFAULT_ROUND_RADIUS = 0;
    /* shape */
    public static final int SHAPE_DEFAULT = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;
    /* scale mode */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    /* 默认封面颜色 */
    public static final int DEFAULT_COVER_COLOR = Color.parseColor("#40333333");

    public Paint mBitmapPaint;
    public Paint mBackgroundPaint;
    public Paint mBorderPaint;

    public Bitmap mBitmap;
    public Bitmap mBackgroundBitmap;

    public Context mContext;
    public int mLastIndex;
    public int mBorderColor;
    public int mCoverColor;
    public int mBorderWidth;
    public int mShape;
    public int mScaleMode;

    public boolean mNeedsLayout;

    public Matrix mBitmapMatrix;
    public Matrix mBackgroundMatrix;

    /**
     * rounded-rect
     */
    public float mRoundRadius;
    public RectF mContentRect;
    public RectF mViewRect;

    /**
     * round radius
     */
    public float mInnerRadius;
    /**
     * The border is stroked on this radius. Because the stroke is centred on it, it is inset by
     * half the border width from the smaller side.
     */
    public float mOuterRadius;

    public Shader mBitmapShader;
    public Shader mBackgroundShader;

    public Rect mTempRect;

    public PaintFlagsDrawFilter mDrawFilter;

    // animation
    public ValueAnimator mAnimator;
    /**
     * Runs from 0 to 1. At 0 only the background shows in the crossfade; at 1 the cover is drawn
     * at full alpha.
     */
    public float mAnimationProgress = 0f;
    public boolean mAnimationEnabled = false;

    public MultiShapeView(Context context) {
        this(context, null);
    }

    public MultiShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A missing shape attribute gives 1, a rounded rectangle. A missing border colour gives 0.
     */
    public MultiShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiShapeView, defStyle, 0);

        mContext = context;
        mBorderColor = a.getColor(R.styleable.MultiShapeView_ireader_v1_border_color, FLAG_NONE);
        mCoverColor = a.getColor(R.styleable.MultiShapeView_ireader_v1_cover_color, DEFAULT_COVER_COLOR);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.MultiShapeView_ireader_v1_border_width, 0);
        mShape = a.getInteger(R.styleable.MultiShapeView_ireader_v1_shape, 1);
        mRoundRadius = a.getDimensionPixelSize(R.styleable.MultiShapeView_ireader_v1_round_radius, 0);

        a.recycle();
        initPaints();
    }

    private void initPaints() {
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        mContentRect = new RectF();
        mViewRect = new RectF();
        mBitmapMatrix = new Matrix();
        mBackgroundMatrix = new Matrix();
        // Applied to the canvas in every onDraw, turning on anti-aliasing and bitmap filtering for
        // all scaled shader draws.
        mDrawFilter = new PaintFlagsDrawFilter(FLAG_NONE, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mTempRect = new Rect();
    }

    /**
     * Returns a BitmapDrawable's own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap. A colour becomes a single pixel, which the CLAMP shader stretches across the whole
     * shape. Running out of memory yields null.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, config);
            } else {
                // Drawables with no intrinsic size report -1, so at least one pixel is used, as for
                // a ColorDrawable.
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), config);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Does nothing until a cover bitmap exists. When it runs, it builds a new shader each call and
     * recomputes all shared geometry.
     */
    private void updateBitmapShader() {
        if (mBitmap == null) {
            return;
        }
        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setShader(mBitmapShader);
        mViewRect.set(0, 0, getWidth(), getHeight());
        // For example, a 100x140 view with a 4px border gives an outer radius of min(68, 48) = 48.
        // The circle's content rect is 92x132, so the inner radius is 46. The 4px stroke on radius
        // 48 covers 46 to 50, meeting the content circle's edge.
        mOuterRadius = Math.min((mViewRect.height() - mBorderWidth) / 2, (mViewRect.width() - mBorderWidth) / 2);
        if (mShape == SHAPE_CIRCLE) {
            mContentRect.set(mBorderWidth, mBorderWidth, mViewRect.width() - mBorderWidth, mViewRect.height() - mBorderWidth);
        } else if (mShape == SHAPE_ROUND_RECT) {
            // The integer half border is used here, so a 3px border insets the content by 1px.
            // With the stroke centred on the view edge, its inner half reaches the content edge.
            mContentRect.set(mBorderWidth / 2, mBorderWidth / 2, mViewRect.width() - mBorderWidth / 2, mViewRect.height() - mBorderWidth / 2);
        }
        // For SHAPE_DEFAULT neither branch above runs, so the content rect keeps whatever earlier
        // geometry left in it.
        mInnerRadius = Math.min(mContentRect.height() / 2, mContentRect.width() / 2);
        updateMatrices();
        invalidate();
    }

    /**
     * Computes the same geometry as the cover path, so whichever of the two runs last leaves
     * identical rects and radii.
     */
    private void updateBackgroundShader() {
        if (mBackgroundBitmap == null) {
            return;
        }
        mBackgroundShader = new BitmapShader(mBackgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBackgroundPaint.setShader(mBackgroundShader);
        mViewRect.set(0, 0, getWidth(), getHeight());
        mOuterRadius = Math.min((mViewRect.height() - mBorderWidth) / 2, (mViewRect.width() - mBorderWidth) / 2);
        if (mShape == SHAPE_CIRCLE) {
            mContentRect.set(mBorderWidth, mBorderWidth, mViewRect.width() - mBorderWidth, mViewRect.height() - mBorderWidth);
        } else if (mShape == SHAPE_ROUND_RECT) {
            mContentRect.set(mBorderWidth / 2, mBorderWidth / 2, mViewRect.width() - mBorderWidth / 2, mViewRect.height() - mBorderWidth / 2);
        }
        mInnerRadius = Math.min(mContentRect.height() / 2, mContentRect.width() / 2);
        updateMatrices();
        invalidate();
    }

    /**
     * Each bitmap is scaled to cover the content rect (centre-crop) and shifted to the content
     * rect's origin. Rounding the shift to whole pixels avoids blurred edges.
     */
    private void updateMatrices() {
        mBitmapMatrix.set(null);
        mBackgroundMatrix.set(null);
        mBitmapMatrix.reset();
        mBackgroundMatrix.reset();
        float scale;
        float translateX = 0.f;
        float translateY = 0.f;
        if (mBitmap != null) {
            // 容器高度与宽度比例大于书封面
            boolean heightDominant = mBitmap.getWidth() * mContentRect.height() > mContentRect.width() * mBitmap.getHeight();
            if (heightDominant) {
                scale = mContentRect.height() / mBitmap.getHeight();
                translateX = (mContentRect.width() - mBitmap.getWidth() * scale) * 0.5f;
            } else {
                scale = mContentRect.width() / mBitmap.getWidth();
                translateY = (mContentRect.height() - mBitmap.getHeight() * scale) * 0.5f;
            }
            if (mBitmapShader != null) {
                mBitmapMatrix.setScale(scale, scale);
                // 该模式下封面顶部对齐，不做纵向居中
                if (mScaleMode == MODE_ALTERNATE) {
                    // Top alignment here only removes the centring shift; the content offset is
                    // still added below.
                    translateY = 0.f;
                }
                mBitmapMatrix.postTranslate((int) (translateX + 0.5f) + (int) mContentRect.left, (int) (translateY + 0.5f) + (int) mContentRect.top);
                mBitmapShader.setLocalMatrix(mBitmapMatrix);
            }
        }
        if (mBackgroundBitmap != null) {
            translateX = 0.f;
            translateY = 0.f;
            // 容器高度与宽度比例大于书封面
            boolean heightDominant = mBackgroundBitmap.getWidth() * mContentRect.height() > mContentRect.width() * mBackgroundBitmap.getHeight();
            if (heightDominant) {
                scale = mContentRect.height() / mBackgroundBitmap.getHeight();
                translateX = (mContentRect.width() - mBackgroundBitmap.getWidth() * scale) * 0.5f;
            } else {
                scale = mContentRect.width() / mBackgroundBitmap.getWidth();
                // translateX/translateY are reset above, so no shift from the cover carries over
                // into the background matrix.
                translateY = (mContentRect.height() - mBackgroundBitmap.getHeight() * scale) * 0.5f;
            }
            if (mBackgroundShader != null) {
                mBackgroundMatrix.setScale(scale, scale);
                mBackgroundMatrix.postTranslate((int) (translateX + 0.5f) + (int) mContentRect.left,
                        (int) (translateY + 0.5f) + (int) mContentRect.top);
                mBackgroundShader.setLocalMatrix(mBackgroundMatrix);
            }
        }
    }

    /**
     * A resId of 0, or a failed load, leaves the previous cover in place. Either way progress is
     * set to 1 and the shader and geometry are rebuilt.
     */
    public void setCoverResource(int resId) {
        if (resId != 0) {
            try {
                mBitmap = toBitmap(mContext.getResources().getDrawable(resId));
            } catch (Exception e) {
            }
        }
        mAnimationProgress = 1.f;

        updateBitmapShader();
    }

    /**
     * The placeholder and the background share the mBackgroundBitmap slot, so whichever of these
     * setters is called last wins.
     */
    public void setPlaceholderDrawable(Drawable drawable) {
        mBackgroundBitmap = toBitmap(drawable);
        updateBackgroundShader();
    }

    public void setBackgroundImageDrawable(Drawable drawable) {
        mBackgroundBitmap = toBitmap(drawable);
        updateBackgroundShader();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        mBackgroundBitmap = bitmap;
        updateBackgroundShader();
    }

    /**
     * The new width reaches the content geometry only through updateBitmapShader, which needs a
     * cover bitmap. Otherwise the next layout or size change applies it.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(mBorderWidth);
        updateBitmapShader();
    }


    public void setBorderColor(int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    /**
     * Only stores the colour; nothing is redrawn.
     */
    public void setCoverColor(int coverColor) {
        if (coverColor == mCoverColor) {
            return;
        }
        mCoverColor = coverColor;
    }

    public void setShape(int shape) {
        mShape = shape;
        updateBitmapShader();
    }

    public void setScaleMode(int scaleMode) {
        mScaleMode = scaleMode;
        updateBitmapShader();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        updateBitmapShader();
    }

    /**
     * setPressed later replaces these filters, and releasing the press sets them to null, which
     * drops a filter given here.
     */
    public void setPaintColorFilter(ColorFilter colorFilter) {
        mBitmapPaint.setColorFilter(colorFilter);
        mBackgroundPaint.setColorFilter(colorFilter);
        invalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public int getCoverColor() {
        return mCoverColor;
    }

    public int getShape() {
        return mShape;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // SRC_ATOP tints only the pixels each shape actually paints, leaving the transparent
            // corners untouched.
            mBitmapPaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.item_pressed_color), PorterDuff.Mode.SRC_ATOP));
            mBackgroundPaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.item_pressed_color), PorterDuff.Mode.SRC_ATOP));
        } else {
            mBitmapPaint.setColorFilter(null);
            mBackgroundPaint.setColorFilter(null);
        }
        invalidate();
    }

    /**
     * 取消正在执行的封面动画，状态复原
     */
    public void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mAnimationProgress = 0f;
    }

    /**
     * 开始封面加载动画
     */
    public void startAnimation() {
        // The previous animator is cancelled first, so only one animator exists at a time. The new
        // one runs linearly from 0 to 1 over 1000 ms.
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(0, 1.f);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new AnimationStateListener(this));
        mAnimator.addUpdateListener(new AnimationUpdateListener(this));
        mAnimator.start();
    }

    @Override
    public void setDefaultCover(Bitmap bitmap) {
        super.setDefaultCover(bitmap);
        setBackgroundBitmap(bitmap);
    }

    public void setCover(Bitmap bitmap) {
        setCover(bitmap, false);
    }

    @Override
    public void setCover(Bitmap bitmap, boolean animate) {
        mBitmap = bitmap;
        updateBitmapShader();
        if (animate && !mAnimationEnabled) {
            startAnimation();
        } else {
            mAnimationProgress = 1.f;
        }
    }

    @Override
    public void clearCover() {
        mBitmap = null;
        mBitmapShader = null;
        mBitmapPaint.setShader(mBitmapShader);
        invalidate();
        super.clearCover();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is cancelled only when animation is enabled; otherwise it is left running.
        if (mAnimationEnabled && mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Only the circle and rounded-rectangle shapes draw anything; SHAPE_DEFAULT draws nothing. As
     * a crossfade example, progress 0.3 gives the background alpha (int)(255*0.7) = 178 and the
     * cover alpha (int)(76.5) = 76.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        if (mShape == SHAPE_CIRCLE) {
            if (mBackgroundBitmap != null) {
                if (mBitmap != null && mAnimationEnabled) {
                    mBackgroundPaint.setAlpha((int) (255.f * (1 - mAnimationProgress)));
                } else {
                    mBackgroundPaint.setAlpha(255);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, mInnerRadius, mBackgroundPaint);
            }

            if (mBitmap != null) {
                if (mAnimationEnabled) {
                    mBitmapPaint.setAlpha((int) (255.f * mAnimationProgress));
                } else {
                    mBitmapPaint.setAlpha(255);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, mInnerRadius, mBitmapPaint);
            }
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mOuterRadius, mBorderPaint);
        } else if (mShape == SHAPE_ROUND_RECT) {
            if (mBackgroundBitmap != null) {
                if (mBitmap != null && mAnimationEnabled) {
                    mBackgroundPaint.setAlpha((int) (255.f * (1 - mAnimationProgress)));
                } else {
                    mBackgroundPaint.setAlpha(255);
                }
                canvas.drawRoundRect(mContentRect, mRoundRadius, mRoundRadius, mBackgroundPaint);
            }
            if (mBitmap != null) {
                // Unlike the circle branch, this alpha follows progress even when animation is
                // disabled, so the cover draws fully only once progress is 1.
                mBitmapPaint.setAlpha((int) (255.f * mAnimationProgress));
                canvas.drawRoundRect(mContentRect, mRoundRadius, mRoundRadius, mBitmapPaint);
            }
            // The border uses the full view rect rather than the content rect, so half of the
            // stroke falls outside the view's bounds.
            canvas.drawRoundRect(mViewRect, mRoundRadius, mRoundRadius, mBorderPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBitmapShader();
        updateBackgroundShader();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapShader();
        updateBackgroundShader();
    }

    /**
     * Each of these static setters writes the field on the given view and returns the value it was
     * passed.
     */
    public static float setAnimationProgress(MultiShapeView view, float progress) {
        view.mAnimationProgress = progress;
        return progress;
    }

    public static boolean setAnimationEnabled(MultiShapeView view, boolean enabled) {
        view.mAnimationEnabled = enabled;
        return enabled;
    }

}
