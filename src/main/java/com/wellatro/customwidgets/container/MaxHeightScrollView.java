/*
 * Caps the ScrollView's height at maxHeight pixels by rewriting the height measure spec before the
 * normal ScrollView measuring runs. The cap comes from the maxHeight XML attribute in the
 * two-argument constructor, or from setMaxHeight later. A value of 0 or less leaves measuring
 * untouched.
 */
package com.wellatro.customwidgets.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.wellatro.customwidgets.R;

public class MaxHeightScrollView extends ScrollView{
    /**
     * Height cap in pixels, where 0 means no cap. A change takes effect the next time the view is
     * measured.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MaxHeightScrollView, 0, 0);
        try {
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * This constructor reads no attributes, so maxHeight stays 0 until setMaxHeight is called.
     */
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);

            // With maxHeight 300, AT_MOST 500 becomes AT_MOST 300, and UNSPECIFIED becomes AT_MOST
            // 300 so the content cannot grow past the cap. EXACTLY 200 stays EXACTLY 200.
            switch (hMode) {
                case MeasureSpec.AT_MOST:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(hSize, maxHeight),
                            MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                            MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(hSize, maxHeight),
                            MeasureSpec.EXACTLY);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
