package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the reader's menu windows (font settings, chapter list).
 */
public class IreaderViewPager extends ViewPager {
    public IreaderViewPager(Context context) {
        super(context);
    }

    public IreaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
