/*
 * Relative layout that lets its parent class process each touch but always reports the touch as
 * unconsumed.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatro.nightmode.widget.YdRelativeLayout;

/**
 * Lets touch events pass through to the views below.
 */
public class TransTouchRelativeLayout extends YdRelativeLayout {
    public TransTouchRelativeLayout(Context context) {
        super(context);
    }

    public TransTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still handles the event, but returning false on a down event stops the rest of
        // that gesture from being sent to this view.
        super.onTouchEvent(event);
        return false;
    }
}
