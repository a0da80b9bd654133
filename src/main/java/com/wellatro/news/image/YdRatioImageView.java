/*
 * Derives the view's height from the width its parent offers, using a settable ratio; each
 * constructor calls the init hook afterwards.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Network image whose height follows its width: height = width * lengthWidthRatio (e.g. 9/16
 * for a 16:9 picture). A ratio of 0 or less leaves the size to the layout.
 */
public class YdRatioImageView extends YdNetworkImageView {

    /**
     * The default 0 keeps onMeasure on the plain path.
     */
    protected float lengthWidthRatio = 0;

    public YdRatioImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public YdRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public YdRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public void init(AttributeSet attrs, int defStyle) {
    }

    public void setLengthWidthRatio(float ratio) {
        // Relayout is requested only on a real change.
        if (lengthWidthRatio != ratio) {
            lengthWidthRatio = ratio;
            requestLayout();
        }
    }

    public float getLengthWidthRatio() {
        return lengthWidthRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width is no real bound, so nothing is derived from it.
        if (lengthWidthRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates: 1080 at 0.5625 gives 607.5, so 607; both specs become EXACTLY,
            // ignoring the parent's height limit.
            int height = (int) (width * lengthWidthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
