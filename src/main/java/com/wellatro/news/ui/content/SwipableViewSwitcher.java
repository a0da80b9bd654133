/*
 * A ViewSwitcher that turns horizontal drags into next and previous calls on one
 * OnSwipingListener. onInterceptTouchEvent records the down point, feeds a VelocityTracker, and
 * moves swipeState to swiping once horizontal travel beats vertical travel by more than the touch
 * slop; from then on it takes the gesture from the children. On release, onTouchEvent passes the
 * event to handleTouchUp. That method first tests for a fling and then for a short drag, and it
 * resets both the state and the tracker. The two nested listener interfaces map the two callbacks
 * onto other method names.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ViewSwitcher;

import com.wellatro.news.HipuApplication;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class SwipableViewSwitcher extends ViewSwitcher implements NightThemeable {

    private static final String TAG = SwipableViewSwitcher.class.getSimpleName();
    
    /**
     * Receives the outcome of handleTouchUp, and also of a quick double tap in the intercept.
     * Callers that need only some of the callbacks can use one of the adapters below.
     */
    public static interface OnSwipingListener {
        public void onSwipeToNext();
        
        public void onSwipeToPrevious();
    }

    /** A listener that only hears the swipe back out of the page (and the start of a swipe). */
    public interface SwipeOutListener extends OnSwipingListener {
        /**
         * Reached through the default onSwipeToPrevious; a swipe to next is dropped by the empty
         * default.
         */
        void onSwipeOut();

        void onSwipeStart();

        default void onSwipeToNext() {
        }

        default void onSwipeToPrevious() {
            onSwipeOut();
        }
    }

    /** A listener that names the swipes by the item they show: next or previous. */
    public interface SwitchListener extends OnSwipingListener {
        void showNextItem();

        void showPreviousItem();

        default void onSwipeToNext() {
            showNextItem();
        }

        default void onSwipeToPrevious() {
            showPreviousItem();
        }
    }
    
    /**
     * STATE_IDLE until a move in onInterceptTouchEvent passes the slop test, then STATE_SWIPING
     * until handleTouchUp or an up or cancel in the intercept resets it. While swiping, the
     * intercept returns true at once and onTouchEvent claims every move.
     */
    protected int swipeState = STATE_IDLE;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_SWIPING = 1;
    
    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent; both the slop test and handleTouchUp
     * measure from here.
     */
    protected float downX, downY;
    
    /**
     * Obtained lazily and recycled in handleTouchUp. Only the events passed to
     * onInterceptTouchEvent are added to it.
     */
    protected VelocityTracker velocityTracker;
    /** Horizontal velocity of the last gesture */
    protected int velocityX;
    /** Min velocity to trigger a fling gesture */
    int minFlingVelocity = 1000;
    
    /**
     * Pointer id of the first finger at ACTION_DOWN; moves are measured on this pointer only, and
     * a move event without it is ignored.
     */
    protected int activePointerId = -1;
    
    /**
     * Minimum horizontal travel in pixels for the slow-drag fallback in handleTouchUp; the fling
     * branch uses a fixed 80 instead.
     */
    int swipeDistanceThreshold = 80;
    
    protected int touchSlop = 20;
    
    /**
     * Wall-clock time of the previous ACTION_DOWN; a new down within 500 ms of it sets
     * isDoubleTap.
     */
    long lastTapTime = 0;
    boolean isDoubleTap = false;
    
    float density = 2.0f;
    
    /**
     * Margin the release point must pass beyond the down point in the fling branch. With 50, a
     * down at x=100 needs upX above 150 for next, or below 50 for previous.
     */
    int swipeOffset = 50;
    
    /**
     * Starts false and no method in this class sets it, so the double-tap branch of the intercept
     * stays off unless the field is set from elsewhere in the package.
     */
    boolean doubleTapEnabled = false;
    
    float upX = 0, upY = 0;
    
    long upTime = 0;
    
    private OnSwipingListener swipingListener = null;
    
    /**
     * When false, onInterceptTouchEvent returns false at once, so the children keep every event.
     */
    boolean swipeEnabled = true;
    
    /**
     * Stays -1 unless the two-argument constructor read a theme attribute; setTheme does nothing
     * while it is -1.
     */
    private int themeAttr = -1;
    
    public SwipableViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's scaled touch slop; initThresholds does not change it.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        themeAttr = ThemeHelper.getThemeAttr(getContext(), attrs);
        initThresholds();
    }
    
    public SwipableViewSwitcher(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initThresholds();
    }
    
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
    
    public void setOnSwipingListener(OnSwipingListener listener) {
        swipingListener = listener;
        // The thresholds are recomputed each time a listener is set.
        initThresholds();
    }
    
    private void initThresholds() {
        // Because isInEditMode below returns true, the method returns here. The thresholds
        // therefore keep their field values: 80 px distance, 1000 px/s fling and 50 px offset.
        if (isInEditMode())
            return;
        
        density = HipuApplication.getInstance().getDisplayMetrics().scaledDensity;
        // Scales the drag distance with font density, e.g. a scaledDensity of 3 gives 240 px.
        swipeDistanceThreshold = (int)(80 * density);
        
        // On large screens the distance is a fixed 300 px whatever the density, and flings need
        // 1500 px/s and a 120 px offset.
        if (HipuApplication.getInstance().isLargeScreen()) {
            swipeDistanceThreshold = 300;
                minFlingVelocity = 1500;
            swipeOffset = 120;
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) { 
        // The ViewSwitcher's own handling runs first; the swipe logic applies only to clickable
        // views.
        boolean consumed = super.onTouchEvent(event);
        if (isClickable()) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                consumed = handleTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeState == STATE_SWIPING) {
                    // Only when swiping is the event consumed
                    consumed = true;
                }
                break;
            default:
                break;
            }
        }
        
        // A clickable switcher reports every event as handled, so it keeps receiving the rest of
        // the gesture even when no swipe is found.
        return consumed || isClickable();
    };
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        
        // The superclass touch result is kept as consumed; the intercept takes the gesture only
        // when this is true and the state has become swiping.
        boolean consumed = super.onTouchEvent(event);
        
        if (!isEnabled() || !isClickable() || !swipeEnabled)
            return false;
        
        final int action = event.getAction();
        
        // Created on demand because handleTouchUp recycles it and sets it to null at the end of
        // each gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        
        if (swipeState != STATE_SWIPING){
            switch (action) {
            
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                final float x = event.getX();
                final float y = event.getY();
                downX = x;
                downY = y;

                final long currentTapTime = System.currentTimeMillis();
                // Measures between consecutive downs: downs at 1000 and 1400 ms give 400, so
                // isDoubleTap becomes true.
                isDoubleTap = Math.abs(currentTapTime - lastTapTime) < 500;
                lastTapTime = currentTapTime;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A double tap whose second press lasted under 100 ms and moved under 80 px in x
                // plus y counts as a swipe to next, and the event is intercepted.
                if (isDoubleTap && doubleTapEnabled) {
                    isDoubleTap = false;
                    long tapInterval = System.currentTimeMillis() - lastTapTime;
                    final float dx = Math.abs(event.getX() - downX);
                    final float dy = Math.abs(event.getY() - downY);
                    if (tapInterval < 100 && (dx + dy) < 80) {
                        swipingListener.onSwipeToNext();
                        return true;
                    }
                }

                swipeState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex >= 0) {
                    final float dx = event.getX(pointerIndex);
                    final float dy = event.getY(pointerIndex);
                    
                    // Horizontal travel minus vertical travel must exceed the slop. A move from
                    // (100,100) to (150,110) gives 50 - 10 = 40, which starts swiping with a slop
                    // of 24, while a mostly vertical move leaves the state idle.
                    int dxi = (int) Math.abs(downX - dx);
                    int dyi = (int) Math.abs(downY - dy);
                    dxi -= dyi;
                    
                    if (dxi > touchSlop)  {
                        swipeState = STATE_SWIPING;
                    }
                } 
                break;
            }
            // Only a gesture that has just become a swipe, and whose superclass result was true,
            // is intercepted here.
            if (swipeState == STATE_IDLE || !consumed)
              return false;
        }
        
        return true;
    }
    
    /**
     * Decides the swipe on release. It always resets swipeState and releases the tracker, and it
     * returns true whenever a direction is chosen, even with no listener set.
     */
    private boolean handleTouchUp(MotionEvent event) {
        upX = event.getX(); upY = event.getY();
        upTime = event.getEventTime();
        
        swipeState = STATE_IDLE;
        
        int velocityY = 0;
        velocityX = 0; 
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = (int)velocityTracker.getXVelocity();
            velocityY = (int)velocityTracker.getYVelocity();
        }

        // reset the tracker
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        
        float dxTotal = Math.abs(upX - downX);
        float dyTotal = Math.abs(upY - downY);
        
        // A positive velocity together with a rightward displacement is treated as "next", as in
        // the distance fallback below, so both tests must agree for the fling branch to fire.
        if (Math.abs(velocityX) > Math.abs(velocityY)){
            // Example with the default values: a down at x=100 and an up at x=300, with 20 px of
            // vertical travel and velocityX 1500, passes every test (200 > 150, 200 > 30, 200 >
            // 80).
            if (velocityX > minFlingVelocity && upX > (downX + swipeOffset) 
                    && dxTotal > dyTotal * 1.5 && dxTotal > 80) {
                if (swipingListener != null) {
                    swipingListener.onSwipeToNext();
                }
                return true;
            }
            else if (velocityX < -minFlingVelocity && (upX +  swipeOffset) < downX
                    && dxTotal > dyTotal * 1.5 && dxTotal > 80) {
                if (swipingListener != null) {
                    swipingListener.onSwipeToPrevious();
                }
                return true;
            }
        }
        
        float dx = Math.abs(downX - upX);
        float dy = Math.abs(downY - upY);
        
        // Mostly vertical motion, more than 1.2 times the horizontal, is not treated as a swipe.
        if (dy > dx * 1.2) {
            return false;
        }
        
        // Press duration from down to up; a drag lasting 500 ms or more never switches.
        long eventInterval = upTime - event.getDownTime();
        // In this distance fallback a rightward drag means next, as in the fling branch above.
        if (downX < upX) {
            // Example: a down at x=100 and an up at x=250 after 300 ms, with 30 px of vertical
            // travel, passes because 150 > 80 and 150 > 36.
            if (eventInterval < 500 && dx > swipeDistanceThreshold && dx > dy * 1.2  )  {
                if (swipingListener != null) {
                    swipingListener.onSwipeToNext();
                }
                return true;
            }
            
        } else {
            // Equal x positions also land here but fail the distance test.
            if (eventInterval < 500 && dx > swipeDistanceThreshold && dx > dy * 1.2  ) {
                if (swipingListener != null) {
                    swipingListener.onSwipeToPrevious();
                }
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public boolean isInEditMode() {
        return true;
    }
    
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (themeAttr != -1) {
            ThemeHelper.applyTheme(this, theme, themeAttr);
        }
    }
}
