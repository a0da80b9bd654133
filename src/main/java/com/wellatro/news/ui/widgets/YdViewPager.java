/*
 * A ViewPager that records the raw X of each touch-down for callers through getStartX. The
 * touchEnabled flag gates both interception and touch handling: when it is false, both methods
 * return false without asking the parent class, so the pager neither takes touches from its pages
 * nor pages by touch.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's horizontal pager: remembers where the last touch began and can turn off touch paging.
 */
public class YdViewPager extends ViewPager {

    public float startX;

    /**
     * 是否允许触摸滑动
     */
    public boolean touchEnabled = true;

    public YdViewPager(Context context) {
        super(context);
    }

    public YdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recorded in dispatchTouchEvent so that every down is seen, including downs that a child
        // later consumes. Raw X is in screen coordinates, not view coordinates.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
        }
        return super.dispatchTouchEvent(event);
    }

    public float getStartX() {
        return startX;
    }

    public void setEnableTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * IllegalArgumentException from the parent pager (a known multi-touch bug) is swallowed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuits, so the parent class is never consulted while touch is disabled.
            return touchEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return touchEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
