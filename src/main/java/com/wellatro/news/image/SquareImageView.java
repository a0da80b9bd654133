/*
 * Image view that measures as a square whose size comes from its width.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * a square image view, its height is measured with the width measure spec.
 */
public class SquareImageView extends YdNetworkImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped, and the width spec is passed twice, so the parent class
        // sizes both sides from the width constraint alone.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
