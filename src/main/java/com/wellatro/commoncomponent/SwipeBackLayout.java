/*
 * Turns a rightward drag into a back gesture. onInterceptTouchEvent watches a gesture and takes it
 * over from the children once it is clearly a rightward drag. onTouchEvent then slides the content
 * with the finger. On release it either snaps the content back or calls swipedBack. The two
 * handlers share downX, downY and dragging, so the intercept pass must record the down point
 * before onTouchEvent measures distances from it.
 */
package com.wellatro.commoncomponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout the user can drag to the right to go back: let go past a third of its width, the
 * listener is told (onSwipeBack) and, unless setEnableFinishActivity(false), the activity
 * finishes; otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnSwipeBackListener {
        void onSwipeBack();

        /** True when some area must not start a swipe; allowSwipeBackAtPosition then decides. */
        default boolean hasDisableSwipeBackArea() {
            return false;
        }

        default boolean allowSwipeBackAtPosition(float x, float y) {
            return true;
        }
    }

    private OnSwipeBackListener listener;
    /**
     * When false, both touch handlers fall back to FrameLayout's default behaviour and no drag is
     * ever tracked.
     */
    private boolean enableGesture = true;
    private boolean enableFinishActivity = true;
    /**
     * The platform's scaled distance a finger must move before it counts as a drag rather than a
     * tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a drag is recognised by either handler; cleared on a new intercepted down and on up
     * or cancel.
     */
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEnableFinishActivity(boolean enable) {
        enableFinishActivity = enable;
    }

    private boolean allowedAt(float x, float y) {
        // With no listener, or no blocked area, every point is allowed; otherwise the listener
        // decides for the given point.
        return listener == null || !listener.hasDisableSwipeBackArea() || listener.allowSwipeBackAtPosition(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag needs to exceed the slop and move more than twice as far right as
                // vertically, starting at an allowed point. With slop 16: 40 right and 15 down
                // starts a drag (40 > 30), but 40 right and 25 down does not (40 < 50). Leftward
                // moves give a negative dx and never start one.
                if (dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY) && allowedAt(downX, downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true steals the rest of the gesture from the children and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return super.onTouchEvent(ev);
        }
        // Clamped at zero so moving left of the down point never slides the content left.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Reached when no child took the down. Returning false for a blocked point gives
                // up the rest of the gesture.
                return allowedAt(downX, downY);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A negative scroll x shifts the content right by dx, following the finger.
                    scrollTo((int) -dx, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real up counts; a cancel always snaps back. With width 900 the finger
                // must end more than 300 px right of the down point.
                boolean back = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f;
                dragging = false;
                // The content is put back before the callbacks run, so it is in place even when
                // the activity does not finish.
                scrollTo(0, 0);
                if (back) {
                    swipedBack();
                }
                return true;
            default:
                return true;
        }
    }

    private void swipedBack() {
        if (listener != null) {
            listener.onSwipeBack();
        }
        if (enableFinishActivity) {
            Context context = getContext();
            // The view's context may wrap the activity, so the chain of base contexts is followed
            // until an Activity or a non-wrapper is found. If no activity is found, nothing
            // finishes.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
