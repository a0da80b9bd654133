package unnamed;

import android.view.MotionEvent;

import com.wellatro.refreshlayout.RefreshLayout;

/**
 * Where a refresh layout's content stands (pixels pulled down, negative when pulled up) and the
 * finger's drag: each move's distance scaled by the friction, and whether the drag got past the
 * touch slop (only then a release may fling).
 */
public class PositionHelper {
    private static final float DEFAULT_FRICTION = 0.5f;
    private final RefreshLayout layout;
    private final int touchSlop;
    private float friction = DEFAULT_FRICTION;
    private int currentPosition;
    private int lastPosition;
    private int downPosition;
    private int unconsumed;
    private int headerHeight;
    private int contentHeight;
    private boolean touching;
    private boolean dragged;
    private float downY;
    private float lastY;
    private int moveDelta;

    public PositionHelper(RefreshLayout layout, int touchSlop) {
        this.layout = layout;
        this.touchSlop = touchSlop;
    }

    public float getDefaultFriction() {
        return DEFAULT_FRICTION;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void onTouchDown(MotionEvent e) {
        touching = true;
        dragged = false;
        downY = lastY = e.getY();
        moveDelta = 0;
        unconsumed = 0;
        downPosition = currentPosition;
    }

    /** Takes the finger's move since the last event. */
    public void recordTouch(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return;
        }
        float y = e.getY();
        moveDelta = Math.round((y - lastY) * friction);
        lastY = y;
        if (!dragged && Math.abs(y - downY) > touchSlop) {
            dragged = true;
        }
    }

    /** The last move, scaled by the friction; positive when moving down. */
    public int getMoveDelta() {
        return moveDelta;
    }

    public void finishDrag() {
        touching = false;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean canFling() {
        return dragged;
    }

    /** True once this touch has moved the position away from where it was at touch down. */
    public boolean isPositionSettled() {
        return currentPosition != downPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /** The views were moved by offset; rest is the part of the move they did not take. */
    public void updatePosition(int offset, int rest) {
        lastPosition += offset;
        unconsumed = rest;
    }
}
