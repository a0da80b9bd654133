/*
 * A ViewPager whose page changes animate only when setScroll(true) has been called. Both
 * setCurrentItem overloads ignore the caller's smoothScroll flag and use scrollEnabled instead,
 * which starts false, so page changes jump by default.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class SlideViewPager extends ViewPager {

    public boolean scrollEnabled = false;

    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, scrollEnabled);
    }

    public void setScroll(boolean scroll){
        scrollEnabled = scroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, scrollEnabled);
    }
}
