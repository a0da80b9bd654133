/*
 * A frame that shows a circular image of fixed size in its centre and can draw a ring around it.
 * onMeasure ignores the parent's constraints: it sizes the view to the image side, plus one
 * outline width on each side when the outline is on. onDraw strokes the ring centred on radius
 * (side + width) / 2, so the stroke covers the band from side/2 to side/2 + width and sits right
 * against the image edge. The ring paint starts fully transparent, so setOutlineAlpha must be
 * called before the ring shows.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.wellatro.news.image.YdRoundedImageView;

import unnamed.DensityUtils;

public class OutlinedRoundImageView extends FrameLayout {
    private YdRoundedImageView mImageView;
    private boolean mNeedOutline;
    /**
     * Both sizes are converted from dp to pixels once, at construction. The defaults are 1.5 dp
     * for the outline and 20 dp for the image side.
     */
    private int mOutlineWidth = DensityUtils.dpToPx(1.5f);
    private Paint mPaint;
    private int mImageSide = DensityUtils.dpToPx(20.0f);

    public OutlinedRoundImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public OutlinedRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutlinedRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public OutlinedRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mImageView = new YdRoundedImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(mImageSide, mImageSide);
        layoutParams.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(layoutParams);
        mImageView.withRoundAsCircle_2(true);
        // A FrameLayout skips onDraw by default, so without this call the ring would never be
        // painted.
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOutlineWidth);
        mPaint.setColor(ContextCompat.getColor(getContext(), 2131100533));
        // The ring starts invisible even when mNeedOutline is true.
        mPaint.setAlpha(0);
        addView(mImageView);
    }

    public String getImageUrl() {
        return mImageView.getImageUrl();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNeedOutline) {
            // With the defaults, side 20 dp and width 1.5 dp, the radius is 10.75 dp, and the 1.5
            // dp stroke covers 10 dp to 11.5 dp inside a 23 dp view.
            float radius = (mImageSide + mOutlineWidth) / 2F;
            canvas.drawCircle(getMeasuredWidth() / 2F, getMeasuredHeight() / 2F, radius, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super still measures the image child before the view's own size is replaced.
        int backgroundDiff = mNeedOutline ? mOutlineWidth : 0;
        setMeasuredDimension(
                mImageSide + backgroundDiff * 2,
                mImageSide + backgroundDiff * 2
        );
    }

    public void setImageAlpha(float alpha) {
        mImageView.setAlpha(alpha);
    }

    public void setImageUrl(String url) {
        mImageView.setImageUrl(url, 4, false);
    }

    public void setNeedOutline(boolean needOutLine) {
        // This only invalidates, so the size change that onMeasure makes takes effect at the next
        // layout pass.
        mNeedOutline = needOutLine;
        invalidate();
    }

    public void setOutlineAlpha(float alpha) {
        // Maps 0..1 onto 0..255; for example 0.5 gives 127, because the cast truncates.
        mPaint.setAlpha((int) (255 * alpha));
        invalidate();
    }

    public void setRadius(int radius) {
        // The side is the diameter; for example a radius of 15 px gives a 30 px image, and the
        // outline math in onDraw and onMeasure then uses 30.
        mImageSide = radius * 2;
        LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
        layoutParams.height = layoutParams.width = mImageSide;
        mImageView.setLayoutParams(layoutParams);
    }
}
