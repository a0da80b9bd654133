/*
 * A LinearLayout that takes the touch stream away from its parent on press. It hands interception
 * back once a single move event travels more than one dip vertically. lastX and lastY keep the
 * previous touch point, and every event is still passed on to the normal dispatch.
 */
package com.wellatro.news.ui.content.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import unnamed.DensityUtils;

public class ScrollLinearLayout extends LinearLayout {
    public int lastX;
    public int lastY;
    public ScrollLinearLayout(Context context) {
        super(context);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // deltaY is measured from the previous event, not from the down point. Only a move
                // of more than 1 dip within one event releases the parent, so a slow vertical drag
                // or any horizontal move keeps the parent blocked.
                int deltaY = y - lastY;
                if (deltaY < -DensityUtils.dipToPx(1f) || deltaY > DensityUtils.dipToPx(1f)) {
                    // 垂直滚动，允许父控件拦截
                    ViewParent parent = getParent();
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // 按下时禁止父控件拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }
}
