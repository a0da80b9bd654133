/*
 * Reports a vertical drag to the listener once per gesture, and only after the long-press delay.
 * Each down records its y and time and clears the reported flag. A later move is checked against
 * those down values, not against the previous move. It fires only when the long-press timeout has
 * passed and the finger is more than the touch slop away from the down's y. Whatever happens, the
 * event then goes on to super.
 */
package com.wellatro.news.ui.content.video.vine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.GestureMonitorListener;

/**
 * Watches the touches that pass through it: after a long press, a move up or down is reported to
 * the listener. The touches still reach the children.
 */
public class GestureMonitoringtLayout extends ConstraintLayout {
    private GestureMonitorListener listener;
    private final int touchSlop;
    private final long longPressTimeout;
    private float downY;
    private long downTime;
    /**
     * Set by the first report so a gesture reports at most once; only the next down clears it.
     */
    private boolean reported;

    public GestureMonitoringtLayout(Context context) {
        this(context, null);
    }

    public GestureMonitoringtLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public void setOnGestureMonitoringtListener(GestureMonitorListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTime = ev.getEventTime();
                reported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so negative means the finger is above it. For
                // example, with a slop of 24, a down at y=500 and a later move at y=470 give
                // dy=-30, which reports up.
                float dy = ev.getY() - downY;
                // Time alone stands for the long press: the finger may already have moved before
                // the timeout, and the report comes on the first move after it that lies beyond
                // the slop.
                if (!reported && listener != null && ev.getEventTime() - downTime >= longPressTimeout
                        && Math.abs(dy) > touchSlop) {
                    reported = true;
                    if (dy < 0) {
                        listener.onLongClickMoveUp();
                    } else {
                        listener.onLongClickMoveDown();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
