package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that watches the vertical drags passing through it (it takes none of them): dragging
 * the content up asks the SwipeListener to hide the bottom bar, dragging down to show it.
 */
public class SwipeListenerView extends FrameLayout {

    public interface SwipeListener {
        void onHideRequested();

        void onShowRequested();
    }

    private SwipeListener swipeListener;
    private final int touchSlop;
    private float lastY;
    private boolean hidden;

    public SwipeListenerView(Context context) {
        this(context, null);
    }

    public SwipeListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    if (dy < -touchSlop && !hidden) {
                        hidden = true;
                        swipeListener.onHideRequested();
                        lastY = ev.getY();
                    } else if (dy > touchSlop && hidden) {
                        hidden = false;
                        swipeListener.onShowRequested();
                        lastY = ev.getY();
                    } else if ((dy < 0) == hidden) {
                        // Keep measuring from the furthest point in the current direction.
                        lastY = ev.getY();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
