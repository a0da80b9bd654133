/*
 * When auto height is on, the drawable has a positive intrinsic size and the width is constrained,
 * it measures the given width and a height of width times the picture's height divided by its
 * width. Otherwise ImageView does the measuring. Turning the flag on or off and setting a new
 * drawable both request a layout, so the height follows each new picture.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Network image that, with setAutoMeasureHeight(true), takes the height that keeps the loaded
 * picture's aspect ratio at the width it is given.
 */
public class YdAspectRatioImageView extends YdNetworkImageView {

    private boolean autoMeasureHeight;

    public YdAspectRatioImageView(Context context) {
        super(context);
    }

    public YdAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdAspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoMeasureHeight(boolean auto) {
        // A layout is requested only when the flag actually changes.
        if (autoMeasureHeight != auto) {
            autoMeasureHeight = auto;
            requestLayout();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture may have a different ratio, so the view is measured again.
        if (autoMeasureHeight) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // A drawable without an intrinsic size, such as a ColorDrawable, reports -1, and an
        // UNSPECIFIED width gives no size to scale from; both cases go to ImageView.
        if (autoMeasureHeight && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 and a 400x300 picture give 1080 * 300 / 400 = 810. Integer
            // division truncates, and the height spec is not consulted.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
