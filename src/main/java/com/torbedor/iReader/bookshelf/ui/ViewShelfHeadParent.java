/*
 * Implements a pull-down header by scrolling this container vertically: scroll Y 0 is closed,
 * -headerHeight is fully open, and values between are partial. onInterceptTouchEvent decides when
 * a gesture belongs to the header (grid at its top, mostly vertical downward drag, or any vertical
 * drag when fully open); onTouchEvent then feeds moves to handleMove, which scrolls with
 * resistance, and on release animates to 0 or -headerHeight through ScrollRunnable. The scrollTo
 * override clamps the range, updates openProgress and pushes the open fraction to the head layout
 * and listener. setHeadLayout, setGridShelf and initParams must run before touches arrive;
 * headerHeight is static and so shared by every instance.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class ViewShelfHeadParent extends FrameLayout {
    /**
     * Set to 1 by initParams and to MODE_FULLY_OPEN when a gesture starts from, or ends at, the
     * open position; handleMove uses it to choose how pickDeltaY is computed.
     */
    public int mode;
    /**
     * Finger travel is divided by this before scrolling, so 16 px of finger movement moves the
     * header 10 px.
     */
    public static final float DRAG_RESISTANCE = 1.6f;

    public static final int MODE_FULLY_OPEN = 4;

    public static final int STATE_IDLE = 0;
    /**
     * 准备状态
     */
    public static final int STATE_PENDING = 1;
    public static final int STATE_ANIMATING = 1;

    public static final int STATE_FULLY_OPEN = 4;
    /**
     * Static, so every instance shares the value set by the latest initParams call.
     */
    public static int headerHeight = 0;

    public int touchSlop;
    public int state = STATE_IDLE;
    public float lastY;
    public float downY;
    public float lastX;
    public float downX;
    public boolean dragging = false;

    public ActivityBase activity;

    public ViewHeadLayout headLayout;
    /**
     * Created on the constructing thread; ScrollRunnable reposts itself here for each animation
     * frame.
     */
    public final Handler handler = new Handler();
    public boolean isMovingDown = true;
    public int minFlingVelocity;
    public float velocityY = 0;
    public ScrollListener scrollListener;
    public VelocityTracker velocityTracker;
    /**
     * Starts true so the first scrollTo runs even when y equals the current scroll; it is cleared
     * after that.
     */
    public boolean forceScroll = true;
    public ViewGridBookShelf gridShelf;
    public ScrollRunnable scrollRunnable;
    /**
     * Reaches 1 at 60% open (see scrollTo); release handling uses it to decide on opening.
     */
    public float openProgress = 0f;
    public boolean headerEnabled = true;

    /**
     * Cached from getScrollY at the start of each touch callback; negative while the header shows.
     */
    public int currentScrollY; // 当前 scroll

    public ViewShelfHeadParent(
            Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewShelfHeadParent(Context context) {
        super(context);
    }

    /***除去headerview后Listview 是否在顶部*/
    public boolean isGridAtTop() {
        // With no grid attached, only this view's own scroll decides.
        if (gridShelf == null) return currentScrollY == 0 ? true : false;
        if (gridShelf instanceof GridView) {
            GridView gridView = ((GridView) gridShelf);
            final int firstVisibleItem = gridView.getFirstVisiblePosition();
            // A GridView counts as at its top only when position 0 is first visible and its top
            // edge sits exactly at the padding top.
            if (firstVisibleItem != 0) return false;
            View itemView = gridView.getChildAt(firstVisibleItem);
            return itemView == null || itemView.getTop() - gridView.getPaddingTop() != 0 ? false : true;
        } else {
            return gridShelf.getScrollY() != 0 ? false : true;
        }

    }

    /**
     * 当前是否是显示状态
     */
    public boolean isHeaderShown() {
        // Negative scroll means the header is at least partly pulled into view.
        return currentScrollY < 0;
    }

    public boolean isScrollAtTop() {
        return getScrollY() == 0;
    }

    /**
     * 是否处于 header 可拖动的范围内
     */
    private boolean isInHeaderRange() {
        // Allows down to 1.5 × headerHeight; e.g. headerHeight 200 gives the range -300..0.
        return currentScrollY >= -headerHeight * 1.5f && currentScrollY <= 0;
    }

    /**
     * header 是否已显示但打开不足 4/5
     */
    private boolean isNearlyOpen() {
        // Integer division: headerHeight 200 gives -160, so this holds for -159..-1.
        return currentScrollY > -headerHeight * 4 / 5 && currentScrollY < 0;
    }

    /**
     * 进度是否达到满进度
     */
    private boolean isProgressFull() {
        return (openProgress >= 1);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the dispatch switch off, plain FrameLayout interception applies and the header
        // takes no part.
        if (!PluginRely.getActionDispatchSwitch())
            return super.onInterceptTouchEvent(ev);
        currentScrollY = getScrollY();
        // A drag of the grid's drag layer, or the grid's own block flag, keeps all events with the
        // children.
        if ((gridShelf.getDragLayer() != null && gridShelf.getDragLayer().isDragging()) || gridShelf.blockHeaderDrag) {
            return false;
        }
        final int action = ev.getAction();
        // A fully open header keeps its dragging flag across a new gesture.
        if (action == MotionEvent.ACTION_DOWN && state != STATE_FULLY_OPEN) {
            dragging = false;
        }

        // Releasing while not fully open ends the drag without intercepting.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (state != STATE_FULLY_OPEN) {
                dragging = false;
                return dragging;
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            if (state == STATE_FULLY_OPEN) {
                return false;
            }
        }
        // Once dragging, the rest of the gesture is taken from the children.
        if (action != MotionEvent.ACTION_DOWN) {
            if (dragging && state != STATE_FULLY_OPEN) {
                return true;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch landing while the header rests between closed and open, e.g. mid-animation,
            // is taken at once so the user can grab it.
            if (currentScrollY != -headerHeight && currentScrollY != 0) {
                this.dragging = true;
                return dragging;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            this.lastY = this.downY = ev.getY();
            this.lastX = this.downX = ev.getX();
            if (state == STATE_FULLY_OPEN) {
                return false;
            }
            // At the grid top the progress is reset to 0, state goes idle and the velocity tracker
            // is recycled before recording a fresh start point.
            if (isGridAtTop()) {
                resetTouchState(false);
                this.lastY = this.downY = ev.getY();
                this.lastX = this.downX = ev.getX();
                dragging = false;
            }
            return dragging;
        } else if (action == MotionEvent.ACTION_MOVE) {
            final float y = ev.getY();
            final float x = ev.getX();
            float diffY = Math.abs(y - downY);
            float diffX = Math.abs(x - downX);
            float offsetY = y - lastY;
            float offsetX = x - lastX;
            float distanceY = Math.abs(offsetY);
            float distanceX = Math.abs(offsetX);
            // When fully open, any vertical travel of at least 0.6 × touchSlop, up or down, is
            // intercepted and mode switches so handleMove measures from the open position.
            if (state == STATE_FULLY_OPEN) {
                if (diffY >= touchSlop * 0.6f) {
                    lastY = y;
                    lastX = x;
                    mode = MODE_FULLY_OPEN;
                    return true;
                } else {
                    return false;
                }
            }
            // Needs a downward step, total vertical travel past touchSlop, vertical step above 0.8
            // × horizontal, and the grid at its top; e.g. touchSlop 8, downY 100, y 110 gives
            // diffY 10 and qualifies.
            if (offsetY >= 0.0001f && diffY > touchSlop && distanceY > distanceX * 0.8 && state != STATE_FULLY_OPEN && isGridAtTop()) {
                lastY = y;
                lastX = x;
                dragging = true;
                headLayout.setStatusBook();
                return dragging;
            } else {
                lastY = y;
                lastX = x;
                return false;
            }
        }
        return dragging;
    }

    public ViewHeadLayout getHeadLayout() {
        return headLayout;
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    private boolean handleMove(MotionEvent ev) {
        int scrollPY = currentScrollY;

        int pickDeltaY;
        if (mode != MODE_FULLY_OPEN) {
            // pickDeltaY measures the whole gesture since touch down, damped, rather than this
            // step.
            pickDeltaY = Math.round((downY - lastY) / DRAG_RESISTANCE);
        } else {
            pickDeltaY = Math.round(-headerHeight + (downY - lastY));
        }
        int deltaY = (int) (ev.getY() - lastY);
        // Predicts the new scroll; e.g. scroll -50 with the finger 32 px further down gives 32 /
        // 1.6 = 20, so -70.
        int deltaY2 = (int) (scrollPY - deltaY / DRAG_RESISTANCE);
        if (deltaY2 < -headerHeight) {
            scrollTo(0, -headerHeight);
        } else if (deltaY2 > 0) {
            scrollTo(0, 0);
            resetTouchState(true);
            setShelfEnabled(false);
            return false;
        } else {
            scrollBy(0, (int) (-deltaY / DRAG_RESISTANCE));
        }
        // State comes from the scroll before this move: exactly open (and enabled) means fully
        // open, anything short of it idle.
        if (scrollPY == -headerHeight && headerEnabled) {
            state = STATE_FULLY_OPEN;
        } else if (scrollPY > -headerHeight) {
            state = STATE_IDLE;
        }
        final int newState;
        if (pickDeltaY != 0) {
            // Travel beyond headerHeight moves idle to pending, and falling back within it moves
            // pending to idle.
            if (state == STATE_IDLE && headerHeight < Math.abs(pickDeltaY)) {
                newState = STATE_PENDING;
                state = newState;
                return true;
            } else if (state == STATE_PENDING && headerHeight >= Math.abs(pickDeltaY)) {
                newState = STATE_IDLE;
                state = newState;
                return true;
            }
        }
        return scrollPY != pickDeltaY;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // A touch down on a screen edge is refused.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }
        // Obtained lazily here and recycled in resetTouchState, so each gesture after a reset gets
        // a fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        currentScrollY = getScrollY();
        switch (ev.getAction()) {
            // Cancel falls through to the release handling below.
            case MotionEvent.ACTION_CANCEL: {
            }
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    // Velocity in pixels per second; positive Y means downward.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityY = (int) velocityTracker.getYVelocity();
                }
                // Releasing while moving up with the header less than 4/5 open, or any release in
                // STATUS_DEFAULT, animates it closed.
                if ((!isMovingDown && dragging && isHeaderShown() && isNearlyOpen()) || headLayout.getStatus() == ViewHeadLayout.HeadStatus.STATUS_DEFAULT) {
                    // 如果没打开完立刻关闭
                    isMovingDown = false;
                    animateScrollTo(0);
                    return true;
                } else if ((velocityY > minFlingVelocity || (isMovingDown && dragging && isHeaderShown() && isProgressFull())) && headerEnabled) {
                    // 如果是向下快速滑动打开
                    isMovingDown = false;
                    state = STATE_FULLY_OPEN;
                    mode = MODE_FULLY_OPEN;
                    animateScrollTo(-headerHeight);
                    return true;
                } else if (dragging || isHeaderShown()) {
                    dragging = false;
                    // 最后关闭
                    isMovingDown = false;
                    if (state != STATE_FULLY_OPEN) {
                        animateScrollTo(0);
                    }
                    return true;
                }
                isMovingDown = false;
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                // Claiming the gesture only at the grid top lets later moves reach this handler.
                if (isGridAtTop()) {
                    this.lastY = this.downY = ev.getY();
                    this.lastX = this.downX = ev.getX();
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                final float y = ev.getY();
                final float x = ev.getX();
                // 手指向下滑动
                isMovingDown = ((int) (y - downY) > 0);
                // 下拉不在range范围内不处理
                if (currentScrollY >= 0 && !isMovingDown) {
                    // Moving up from the closed position cancels the drag.
                    dragging = false;
                }
                // Inside the allowed range moves are scrolled; beyond it the head layout is pinned
                // at full progress and no scroll happens.
                if ((dragging || isHeaderShown()) && isInHeaderRange()) {
                    handleMove(ev);
                    lastY = y;
                    lastX = x;
                    return true;
                } else if ((dragging || isHeaderShown()) && !isInHeaderRange()) {
                    headLayout.setHeaderProgress(1);
                }
                lastY = y;
                lastX = x;
                return false;
            }
        }
        return false;
    }

    /**
     * Zeroes the head layout's progress, returns to idle and recycles the tracker so the next
     * touch obtains a new one.
     */
    private void resetTouchState(boolean cancelAnimation) {
        headLayout.setHeaderProgress(0);
        headLayout.onDragEnd();
        state = STATE_IDLE;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y to -headerHeight..0 whatever the caller asks.
        if (y > 0) y = 0;
        else if (y < -headerHeight) {
            y = -headerHeight;
        }
        if (y == getScrollY() && !forceScroll) {
            return;
        }
        forceScroll = false;
        super.scrollTo(x, y);
        headLayout.onDragProgress(Math.abs(y * 1f / headerHeight));
        float openThreshold = Math.abs(getScrollY());
        // Opening counts from one fifth of the header; e.g. headerHeight 200 gives 40, and scroll
        // -120 gives (120 - 40) / (160 / 2) = 1.
        int headerHeightOpen = headerHeight * 4 / 20;
        if (openThreshold > headerHeightOpen) {
            openProgress = (openThreshold - headerHeightOpen) / ((headerHeight - headerHeightOpen) / 2);
        } else {
            openProgress = 0;
        }
        // The fraction uses the clamped y, so it stays within 0..1.
        headLayout.setHeaderProgress(Math.abs(y * 1f / headerHeight));
        if (scrollListener != null) {
            scrollListener.onHeaderScroll(Math.abs(y * 1f / headerHeight));
        }
    }

    public void setGridShelf(ViewGridBookShelf shelf) {
        gridShelf = shelf;
    }

    public void onScrollStart() {

    }

    public void setShelfEnabled(boolean enable) {
        gridShelf.setHeaderShown(enable);
    }

    /**
     * True restores full opacity and lets the head layout's children take touches; false fades it
     * to 45% and makes it swallow every touch.
     */
    public void setHeaderDimmed(boolean dimmed) {
        if (headLayout != null) {
            if (dimmed) {
                headLayout.setAlpha(1.0f);
                headLayout.setBlockTouch(false);
            } else {
                headLayout.setAlpha(0.45f);
                headLayout.setBlockTouch(true);
            }
        }
    }

    /**
     * Starts from the cached currentScrollY, so that value must be current; nothing is posted when
     * already at the target.
     */
    public final void animateScrollTo(int scrollY) {
        if (scrollRunnable != null) {
            scrollRunnable.cancel();
        }
        if (currentScrollY != scrollY) {
            scrollRunnable = new ScrollRunnable(handler, currentScrollY, scrollY);

            handler.post(scrollRunnable);
        }

    }

    public void applyTheme() {
        if (headLayout != null) {
            headLayout.updateDecoration();
        }
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void checkPluginSwitch() {
        PluginRely.getActionDispatchSwitch();
    }

    /**
     * The first run only records the start time; each later run scrolls to the interpolated
     * position and reposts until cancelled or at the target.
     */
    public final class ScrollRunnable implements Runnable {
        public static final int DURATION_MS = 190;
        public final Handler handler;
        public final int startY;
        public final int targetY;
        public final Interpolator interpolator;
        public boolean running = true;
        public long startTime = -1;

        public int lastPosition = -1;

        public ScrollRunnable(Handler handler, int startY, int targetY) {
            this.handler = handler;
            this.startY = startY;
            this.targetY = targetY;
            this.interpolator = AnimationUtils.loadInterpolator(getContext(), R.anim.interpolator_decelerate);
        }

        public void cancel() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time in thousandths of DURATION_MS; e.g. 95 ms gives 500, and startY
                // -200 with target 0 moves round(-200 × f(0.5)).
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / DURATION_MS;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int deltaY = Math.round((startY - targetY) * interpolator.getInterpolation(normalizedTime / 1000f));
                lastPosition = startY - deltaY;
                scrollTo(0, lastPosition);
            }
            // Keeps running while not cancelled and the last position differs from the target.
            if (running && targetY != lastPosition) {
                handler.post(this);
            } else {
                // Ending at closed marks the header hidden on the grid, and a zero scroll also
                // resets touch state.
                if (targetY == 0) {
                    setShelfEnabled(false);
                }
                if (getScrollY() == 0)
                    resetHeaderState(ViewShelfHeadParent.this, true);

            }
        }


    }

    public static void resetHeaderState(ViewShelfHeadParent refreshView, boolean isCollapse) {
        refreshView.resetTouchState(isCollapse);
    }

    public void setHeadLayout(ViewHeadLayout layout) {
        headLayout = layout;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onHeaderScroll(float offset);
    }

    /**
     * The cast needs FrameLayout.LayoutParams to be already set; the negative top margin hides the
     * header above the visible area so scrolling to -headerHeight reveals it.
     */
    public void initParams(Context context) {
        minFlingVelocity = Util.dipToPixel2(context, 600);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mode = 1;
        headerHeight = BookSHUtil.getSortMode();
        ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = -headerHeight
                - getResources().getDimensionPixelOffset(R.dimen.bookshelf_default_top_padding);
    }
}
