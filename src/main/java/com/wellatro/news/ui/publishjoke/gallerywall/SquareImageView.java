/*
 * An ImageView that is measured with its width spec used for both dimensions, so its height
 * follows the width its parent offers; with an exact width it lays out as a square.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Custom Square ImageView
 */
public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet
            attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context,
                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Passing the width spec twice makes height track width: an EXACTLY 120px width spec also
        // gives a 120px height, whatever the height spec was.
        super.onMeasure(widthMeasureSpec,
                widthMeasureSpec);
    }
}
