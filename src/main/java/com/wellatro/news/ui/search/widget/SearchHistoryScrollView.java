/*
 * Scroll view that takes over a touch gesture once it has moved vertically past the system touch
 * slop, hiding the soft keyboard as it does so. onInterceptTouchEvent records the ACTION_DOWN
 * position and measures later MOVE events against it in raw screen coordinates. onTouchEvent
 * delegates to the superclass, logging an IllegalArgumentException it throws and swallowing it.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.wellatro.nightmode.widget.YdScrollView;

import unnamed.KeyboardUtils;
import unnamed.Logger2;

public class SearchHistoryScrollView extends YdScrollView {
    public int touchSlop;
    public int downY;
    public int downX;

    public SearchHistoryScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SearchHistoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SearchHistoryScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor reads the slop, so only vertical movement beyond it counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at raw y 400 and a move to 430, with a slop of 24, give a
                // distance of 30, which exceeds the slop, so the gesture is intercepted.
                // Horizontal movement is not measured.
                int moveDistance = Math.abs((int) ev.getRawY() - downY);
                if (moveDistance > touchSlop) {
                    KeyboardUtils.hideSoftInput(this);
                    return true;
                }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger2.logException(e);
            return false;
        }
        // A handled ACTION_DOWN is still reported as false; other actions report what the
        // superclass returned.
        if (result && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            return false;
        }
    }
}
