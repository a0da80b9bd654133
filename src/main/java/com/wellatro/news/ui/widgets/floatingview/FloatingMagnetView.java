/*
 * Makes a draggable floating view that follows the finger and, while dragging is enabled, glides
 * to the nearer side of its parent on release and reports short presses as magnet clicks.
 * ACTION_DOWN saves the drag anchor, refreshes the bounds from the parent and stops any glide.
 * ACTION_MOVE places the view, and ACTION_UP snaps it to a side. MoveAnimator reposts itself on a
 * main-looper handler until it reaches its target. A configuration change caches y in landscape
 * and resnaps the view once the parent's queue runs the posted update.
 */
package com.wellatro.news.ui.widgets.floatingview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.MagnetViewListener;
import unnamed.StatusBarUtils;

public class FloatingMagnetView extends FrameLayout {
    public int statusBarHeight;
    public float viewStartX, viewStartY;
    public float touchDownRawX, touchDownRawY;
    /**
     * maxX is the parent width minus the view width, so x = maxX puts the right edges flush. maxY
     * is the whole parent height, so callers subtract the view height themselves. Both stay 0
     * until updateBounds finds a parent.
     */
    public int maxX, maxY;
    public boolean nearLeft = true;
    public MoveAnimator moveAnimator;
    public long touchDownTime;
    public MagnetViewListener magnetViewListener;

    /**
     * the view can tow if isTowable == true
     */
    public boolean towable = true;
    /**
     * on landscape, the y cache to restore
     */
    public float cachedY;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        moveAnimator = new MoveAnimator();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        setClickable(true);
    }

    /**
     * summary current view is near which side
     *
     * @return true - is near left side, otherwise near right
     */
    public boolean checkNearLeft() {
        // E.g. with a 1080 px parent and a 100 px view, maxX is 980 and middle is 490, so x 500
        // counts as the right side.
        int middle = maxX / 2;
        return nearLeft = getX() < middle;
    }

    /**
     * if touch event is click event, we will handle click
     *
     * @return true - is click event, otherwise not
     */
    public boolean isClickEvent() {
        // Only elapsed time counts, not distance moved, so a fast drag that ends within 150 ms is
        // also treated as a click.
        return System.currentTimeMillis() - touchDownTime < 150;
    }

    public final void saveTouchDown(MotionEvent event) {
        viewStartX = getX();
        viewStartY = getY();
        touchDownRawX = event.getRawX();
        touchDownRawY = event.getRawY();
        touchDownTime = System.currentTimeMillis();
    }

    /**
     * cache y if the screen is on landscape
     */
    public final void cacheY(boolean onLandscape) {
        if (onLandscape) {
            cachedY = getY();
        }
    }

    public final void clearCachedY() {
        cachedY = 0;
    }

    public final void translateBy(float tx, float ty) {
        setX(getX() + tx);
        setY(getY() + ty);
    }

    public static void translateView(FloatingMagnetView v, float tx, float ty) {
        v.translateBy(tx, ty);
    }

    public static boolean isNearLeft(FloatingMagnetView v) {
        return v.nearLeft;
    }

    /**
     * move the view to the closest side, x is 13 or maxX - 13
     */
    public void snapToEdge() {
        animateToEdge(checkNearLeft(), false);
    }

    public void animateToEdge(boolean nearLeft, boolean onLandscape) {
        //calculate x
        int padding13 = 13;
        // 13 is in pixels: the left target is x 13, and the right target leaves 13 px to the
        // parent's right edge.
        float targetX = nearLeft ? padding13 : maxX -padding13;


        //calculate y
        float currentY = getY();

        // After leaving landscape, the y saved by cacheY is used once and then cleared. A cached y
        // of exactly 0 counts as no cache.
        if (!onLandscape && cachedY != 0) {
            currentY = cachedY;
            clearCachedY();
        }

        // Clamps to 0..maxY - height. E.g. with maxY 1920 and height 200, y 1800 becomes 1720 and
        // y -40 becomes 0.
        float targetY = Math.max(0, currentY);
        targetY = Math.min(maxY - getHeight(), targetY);
        //animate to target position
        moveAnimator.moveTo(targetX, targetY);
    }

    public void updateBounds() {
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            maxX = parentView.getWidth() - getWidth();
            maxY = parentView.getHeight();
        }
    }

    public final void moveWithTouch(MotionEvent event) {
        float moveX = viewStartX + event.getRawX() - touchDownRawX;
        setX(moveX);
        float moveY = viewStartY + event.getRawY() - touchDownRawY;
        // Keeps the top between statusBarHeight and maxY - height. E.g. start y 300, down at raw y
        // 500 and finger at raw y 200 give 0, which is raised to statusBarHeight. x is not
        // clamped.
        moveY = moveY < statusBarHeight ? statusBarHeight : moveY;
        moveY = moveY > maxY - getHeight() ? maxY - getHeight() : moveY;
        setY(moveY);
    }

    @Override
    public void onConfigurationChanged(final android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != this.getParent()) {
            final boolean onLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            cacheY(onLandscape);
            ((ViewGroup) this.getParent()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the parent's message queue rather than now, when the parent
                    // may still have its old size.
                    updateBounds();
                    // Uses the stored side, since the current x was measured against the old
                    // width.
                    animateToEdge(isNearLeft(FloatingMagnetView.this), onLandscape);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.towable) {
            return super.onTouchEvent(event);
        }
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                saveTouchDown(event);
                updateBounds();
                moveAnimator.cancelMove(moveAnimator);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveWithTouch(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                clearCachedY();
                snapToEdge();
                if (isClickEvent()) {
                    notifyMagnetClick();
                }
                break;
            }
            default:
                break;
        }

        // Consumes every event, including ACTION_CANCEL which it ignores, so the rest of the
        // gesture keeps coming here.
        return true;
    }

    public void notifyMagnetClick() {
        if (null != this.magnetViewListener) {
            this.magnetViewListener.onMagnetClick(this);
        }
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.magnetViewListener = listener;
    }

    public void setTowable(boolean towable) {
        this.towable = towable;
    }

    public class MoveAnimator implements Runnable {

        public float targetX;
        public float targetY;
        public long startTime;

        /**
         * Cancels the animator it is given; onTouchEvent passes the view's own animator.
         */
        public void cancelMove(FloatingMagnetView.MoveAnimator moveAnimator) {
            moveAnimator.cancel();
        }

        public Handler handler = new Handler(Looper.getMainLooper());

        public void moveTo(float targetX, float targetY) {
            MoveAnimator.this.startTime = System.currentTimeMillis();
            MoveAnimator.this.targetX = targetX;
            MoveAnimator.this.targetY = targetY;
            handler.post(MoveAnimator.this);
        }

        public final void cancel() {
            handler.removeCallbacks(MoveAnimator.this);
        }

        @Override
        public void run() {
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // E.g. 100 ms after moveTo, progress is 0.25 and the view covers a quarter of the
            // remaining distance, so the motion slows as the remainder shrinks. At 400 ms progress
            // is 1 and the view lands exactly on the target.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (targetX - getX()) * progress;
            float deltaY = (targetY - getY()) * progress;
            FloatingMagnetView.translateView(FloatingMagnetView.this, deltaX, deltaY);
            if (progress < 1) {
                // Reposted with no delay, so it runs on each turn of the main loop until progress
                // reaches 1.
                handler.post(MoveAnimator.this);
            }
        }

    }
}
