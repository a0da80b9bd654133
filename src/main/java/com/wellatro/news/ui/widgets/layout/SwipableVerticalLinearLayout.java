/*
 * A vertical LinearLayout that takes clearly sideways drags away from its children and slides its
 * content with the finger. On release it decides between back, forward and cancel, and reports the
 * outcome through every alias on SwipeListener. Gestures are handled only while gestureEnabled is
 * true and a listener is set. onInterceptTouchEvent watches downs and moves, and onTouchEvent
 * scrolls and finishes the swipe. Both share downX, dragging and velocityTracker; startDrag and
 * finishDrag set and clear dragging.
 */
package com.wellatro.news.ui.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that the user can drag sideways. Dragged to the right past a third of its
 * width (or flung right), the page counts as swiped away (back); to the left likewise as swiped
 * forward; otherwise it slides back and the swipe is cancelled.
 */
public class SwipableVerticalLinearLayout extends LinearLayout {

    /**
     * Screens name the same three events differently; every name of an event is called, so a
     * listener overrides the names it uses.
     */
    public interface SwipeListener {
        default void onSwipeStart() {
        }

        default void onSwipeStarted() {
        }

        default void onSwipingStarted() {
        }

        default void onSwipeMove() {
        }

        default void onSwipeBack() {
        }

        default void onSwipeComplete() {
        }

        default void onSwipeFinish() {
        }

        default void onSwipeFinished() {
        }

        default void onSwipeOut() {
        }

        default void onSwipedOut() {
        }

        default void onSwipedBack() {
        }

        default void onSwipeClose() {
        }

        default void onSwipedDown() {
        }

        default void onSwipedUp() {
        }

        default void onSwipedForward() {
        }

        default void onSwipeCancel() {
        }

        default void onSwipeCanceled() {
        }

        default void onSwipeCancelled() {
        }

        default void onSwipeIn() {
        }

        default void onSwipeEnd() {
        }

        default void showPreviousItem() {
        }

        default void showNextItem() {
        }

        default void onDoubleClicked() {
        }
    }

    public interface SwipingListener extends SwipeListener {
    }

    public interface OnSwipingListener extends SwipeListener {
    }

    /**
     * While this is null, all gesture handling is off and touches behave as in a plain
     * LinearLayout.
     */
    private SwipeListener listener;
    private boolean gestureEnabled = true;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private final GestureDetector doubleTapDetector;

    public SwipableVerticalLinearLayout(Context context) {
        this(context, null);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // Eight times the platform minimum, so only a fast flick counts as a fling on a short
        // drag.
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 8;
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleClicked();
                }
                // What the detector returns is ignored where it is fed, so a double tap never
                // causes interception by itself.
                return false;
            }
        });
    }

    public void setOnSwipingListener(SwipeListener listener) {
        this.listener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || listener == null) {
            return false;
        }
        // The detector is fed only here, so it sees only events that pass through interception.
        doubleTapDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The tracker is cleared on each down so that velocity reflects only this gesture.
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a clearly sideways drag is taken from the children.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    startDrag();
                }
                trackVelocity(ev, false);
                break;
            default:
                break;
        }
        // Returning true on the move that starts the drag sends the rest of the gesture to
        // onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || listener == null) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev, ev.getActionMasked() == MotionEvent.ACTION_DOWN);
        // Taken before the down case resets downX; on a down the value is unused.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the down keeps the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the slop is checked here, not the sideways ratio, because this path runs
                // for touches no child consumed.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // Scrolling by -dx moves the content with the finger: a 100 px drag to the
                    // right gives scrollX -100.
                    scrollTo((int) -dx, 0);
                    listener.onSwipeMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float vx = 0;
                    if (velocityTracker != null) {
                        // The unit 1000 gives the velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        vx = velocityTracker.getXVelocity();
                    }
                    // A cancel passes dx 0, which fails both dx > 0 and dx < 0 in finishDrag and
                    // so ends in the cancel branch.
                    finishDrag(ev.getActionMasked() == MotionEvent.ACTION_UP ? dx : 0, vx);
                }
                if (velocityTracker != null) {
                    // Recycled after every gesture; the next trackVelocity call obtains a new
                    // tracker.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void startDrag() {
        if (dragging) {
            return;
        }
        dragging = true;
        if (getParent() != null) {
            // Stops ancestors, such as a pager, from taking the gesture once this view is
            // dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        listener.onSwipeStart();
        listener.onSwipeStarted();
        listener.onSwipingStarted();
    }

    private void finishDrag(float dx, float velocityX) {
        dragging = false;
        // The content snaps back before any outcome callback, whatever the outcome.
        scrollTo(0, 0);
        int limit = getWidth() / 3;
        // A fling must move in the same direction as the drag. Math.signum of 0 is 0, so a still
        // finger with a nonzero dx never counts as a fling.
        boolean flung = Math.abs(velocityX) > minFlingVelocity && Math.signum(velocityX) == Math.signum(dx);
        // Example: width 900 gives a limit of 300. dx 120 with a fast vx of 3000 is a fling, so
        // the swipe goes back. The same dx with vx -3000 has opposite signs, so it is cancelled.
        if (dx > 0 && (dx > limit || flung)) {
            listener.onSwipeBack();
            listener.onSwipeComplete();
            listener.onSwipeFinish();
            listener.onSwipeFinished();
            listener.onSwipeOut();
            listener.onSwipedOut();
            listener.onSwipedBack();
            listener.onSwipeClose();
            listener.onSwipedDown();
            listener.showPreviousItem();
        } else if (dx < 0 && (-dx > limit || flung)) {
            listener.onSwipedForward();
            listener.onSwipedUp();
            listener.showNextItem();
        } else {
            listener.onSwipeCancel();
            listener.onSwipeCanceled();
            listener.onSwipeCancelled();
            listener.onSwipeIn();
        }
        // onSwipeEnd follows all three outcomes.
        listener.onSwipeEnd();
    }
}
