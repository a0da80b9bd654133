package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A reader window that slides in from the left (e.g. the catalog) and closes with a swipe
 * back to the left, or with a tap outside it.
 */
public abstract class AbsGestureWindow extends AbsWindow {

    public GestureDetector mGestureDetector;

    public AbsGestureWindow(Context context) {
        super(context);
    }

    public AbsGestureWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsGestureWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fast swipe to the left, more sideways than up or down, closes the window.
                if (velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    close();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
