/*
 * Hosts a stack of fragment views, with the last child as the visible top page, and lets the user
 * drag that page to the right and release it to close it or let it spring back. Touches pass
 * through dispatchTouchEvent, which asks onInterceptTouchEvent whether the container should take
 * the gesture; a taken gesture goes to onTouchEvent, and anything else goes to the top child.
 * Releasing the drag calls flingTo and then animateScroll, which set scrollStartX and scrollEndX
 * and start ScrollAnimator to move the child between them. dispatchDraw, drawChild and drawShadow
 * read the top child's current offset to clip the pages beneath it and shade the uncovered strip.
 * The attached OnCoverFragmentSateChange supplies the fragment stack that refresh,
 * removeViewInLayout and addPendingFragmentViews keep in step with the children.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Field;

import unnamed.FragmentScroller;

/**
 * A page can be moved in two ways, picked by canTranslateChild: by setX, where a positive x means
 * shifted right, or by scrollX, where a negative scroll means shifted right. Every offset read in
 * this class turns both into a single x that is 0 at rest and grows as the page moves right.
 */
public class FragmentViewContainer extends FragmentContainer {

    /**
     * Supplies the fragment stack; drawChild, isLocked and addPendingFragmentViews read it without
     * a null check, so it must be set before those run with children present.
     */
    public OnCoverFragmentSateChange stateChangeListener;
    public ScrollAnimator scroller;
    public static final int DEFAULT_DURATION = 400;
    /**
     * Feeds only the shadow alpha in drawShadow; animateScroll declares a local with the same name
     * and does not read this field.
     */
    public static int scrollDuration = 400;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 4;
    public static final int MAX_DURATION = 400;
    public static final int MIN_SHADOW_SDK = 14;

    /**
     * Holds STATE_IDLE or STATE_DRAGGING; onInterceptTouchEvent returns true only while it is not
     * idle.
     */
    public int touchState;
    public float downX;

    /**
     * 被touch位移超过这个范围后，认为触发了touch事件
     */
    public int touchSlop;

    /**
     * Once set during a gesture, onInterceptTouchEvent stops taking that gesture; each ACTION_DOWN
     * clears it.
     */
    public boolean scrolledVertically = false;
    /**
     * Set when a MOVE is passed on to a new top child, so later moves keep going to that child
     * without the gradient test.
     */
    public boolean flingDirectionLocked = false;
    public boolean hasMoved = false;
    public float maxFlingVelocity;
    public float minFlingVelocity;
    /* 检测速度 */
    public VelocityTracker velocityTracker;

    public int scrollOffset;
    /**
     * Measured width saved by onMeasure; it is the right limit of a drag and the target x of a
     * closing animation.
     */
    public int viewWidth;
    public int maxOffset;
    public int animationDuration;
    /**
     * Start and end x of the running slide, read by ScrollAnimator on each frame and exposed
     * through the static accessors.
     */
    public int scrollStartX = 0;
    public int scrollEndX = 0;
    public Point downPoint;
    public Point movePoint;

    /**
     * When false, drawChild may skip the pages below the top one; it turns true whenever the top
     * page is offset or canAnimate is false.
     */
    public boolean shouldDrawBelow = true;
    public boolean swipeEnabled = true;
    public boolean scrollEnabled = true;
    public boolean animationEnabled = true;
    /**
     * Cleared by refresh while it rebuilds the stack; set again when a slide finishes with no
     * movement or a view is removed.
     */
    public boolean interactionEnabled = true;
    public boolean drawShadow = true;
    public boolean isDraggingChild = false;

    /**
     * Cleared by isLocked while a closing view animation runs, so a second one cannot start;
     * setCanAnimate restores it.
     */
    public boolean canAnimate = true;
    /**
     * Identity of the top child, taken from hashCode when a drag starts; onTouchEvent compares it
     * to spot a new page that arrived on top during the gesture.
     */
    public int touchedChildHash = -1;
    /**
     * Marks that the new top child has not yet had an ACTION_DOWN; onTouchEvent sends it one
     * before the first forwarded MOVE.
     */
    public boolean pendingDownDispatch = false;

    public boolean initialized = false;

    /**
     * While true, dispatchTouchEvent takes every event and does nothing with it.
     */
    public boolean blockTouch = false;
    public View backgroundView;
    /**
     * Left margin of the window's first content view, read in onLayout, used to shift
     * backgroundView with the page.
     */
    public int leftMargin = 0;
    public Field childField;
    public View placeholderView;

    // Accessors used by the helper classes of this package.
    public static OnCoverFragmentSateChange getStateChangeListener(FragmentViewContainer container) {
        return container.stateChangeListener;
    }

    public static int getScrollEndX(FragmentViewContainer container) {
        return container.scrollEndX;
    }

    public static boolean isTranslatable(FragmentViewContainer container) {
        return container.canTranslateChild();
    }

    public static int getScrollStartX(FragmentViewContainer container) {
        return container.scrollStartX;
    }

    /**
     * Returns the value it was given, so callers can use it inline.
     */
    public static boolean setCanAnimate(FragmentViewContainer container, boolean canAnimate) {
        container.canAnimate = canAnimate;
        return canAnimate;
    }

    @Override
    public void addView(View child) {
        // forceLayout marks the child as needing layout, so onMeasure measures it even when the
        // container size has not changed.
        super.addView(child);
        child.forceLayout();
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        child.forceLayout();
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        child.forceLayout();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        child.forceLayout();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.forceLayout();
    }

    /**
     * With preventRequestLayout true, the caller asked that no layout be requested, so the child
     * is left unmarked.
     */
    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (!preventRequestLayout) {
            child.forceLayout();
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // With no pages, backgroundView is collapsed to an empty rectangle so it draws nothing.
        if (getChildCount() <= 0) {
            if (backgroundView != null)
                backgroundView.layout(0, 0, 0, 0);
            super.dispatchDraw(canvas);
            return;
        }

        // In setX mode the animator must move the child before drawing, so this frame already
        // shows the new position.
        if (canTranslateChild()) {
            scroller.update(this);
        }

        View topView = getChildAt(getChildCount() - 1);
        float offsetX;
        float offsetY;
        // The offsets are read after the animator step, so shouldDrawBelow and the shadow use this
        // frame's position.
        if (canTranslateChild()) {
            offsetX = topView.getX();
            offsetY = topView.getTop();
        } else {
            offsetX = -topView.getScrollX();
            offsetY = -topView.getScrollY();
        }

        // With a single child the flag keeps its last value; with more it is true while the top
        // page is moved or no closing animation is allowed.
        if (getChildCount() > 1) {
            shouldDrawBelow = (offsetX != 0 || offsetY != 0) || !canAnimate;
        }

        super.dispatchDraw(canvas);

        // In scroll mode the animator steps after drawing, so the new scroll shows on the next
        // frame that its invalidate asks for.
        if (!canTranslateChild()) {
            scroller.update(this);
        }
        drawShadow(canvas);
        // A lone page carries backgroundView with it; at offset 120 and leftMargin 0 the
        // background is laid out from x 120 to 120 plus its width.
        if (getChildCount() == 1) {
            if (backgroundView != null) {
                backgroundView.layout(Math.round(leftMargin + offsetX), 0, Math.round(offsetX + leftMargin + backgroundView.getWidth()), backgroundView.getBottom());
            }
        }
    }

    /**
     * Below Lollipop, a top fragment that holds a web view is moved by scrolling instead of setX;
     * from Lollipop on, setX is always used.
     */
    private boolean canTranslateChild() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return stateChangeListener == null || stateChangeListener.getTopFragment() == null || !stateChangeListener.getTopFragment().hasWebView();
        } else {
            return true;
        }
    }

    private void drawShadow(Canvas canvas) {
        View childView = getChildAt(getChildCount() - 1);
        if (childView == null) return;

        int childX;
        if (canTranslateChild()) {
            childX = Math.round(childView.getX());
        } else {
            childX = -childView.getScrollX();
        }

        // No shade at rest, when disabled, or below API level 14.
        if (!drawShadow || (childX == 0) || (Build.VERSION.SDK_INT < MIN_SHADOW_SDK)) return;
        // Black whose alpha byte fades as the page moves right: with scrollDuration 400 and width
        // 1000, childX 0 gives 400*255/1000 = 102, and childX 500 gives 200*255/1000 = 51;
        // shifting left by 24 puts this in the alpha byte.
        int alpha = (((scrollDuration - scrollDuration * childX / getWidth())) * 255 / 1000) << 24;
        // Limits the fill to the strip left of the page, the part of the lower page that the drag
        // has uncovered.
        canvas.clipRect(0 , 0, childX, getHeight());
        canvas.drawColor(alpha);
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true claims the event, so nothing below gets it.
        if (blockTouch) {
            return true;
        }

        int childCnt = getChildCount();
        int action = event.getAction();

        // A new gesture begins with the top child as the target; isDraggingChild true means that
        // the container itself owns the rest of the gesture.
        if (action == MotionEvent.ACTION_DOWN)
            isDraggingChild = false;

        // Only DOWN and MOVE are offered to onInterceptTouchEvent; UP and CANCEL go to whoever
        // already owns the gesture.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (onInterceptTouchEvent(event)) {
                // Cancels the event for the top-most child
                if (!isDraggingChild && childCnt != 0 && action == MotionEvent.ACTION_MOVE) {
                    // The child had the gesture until now, so it gets a CANCEL in its own
                    // coordinates before the container takes over.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    cancelEvent.offsetLocation(-getChildAt(childCnt - 1).getLeft(), -getChildAt(childCnt - 1).getTop());
                    getChildAt(childCnt - 1).dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                isDraggingChild = true;
                return onTouchEvent(event);
            } else {
                isDraggingChild = false;
            }
        }
        else if (isDraggingChild) {
            // Events after the container has taken the gesture skip interception and go straight
            // to onTouchEvent.
            return onTouchEvent(event);
        }

        // Only the top child receives the event; pages below it never get touches.
        if (childCnt == 0) return false;

        int childIdx = childCnt - 1;
        boolean consumed = false;
        try {
            // Moves the event into the child's coordinates; the location is not restored
            // afterwards.
            event.offsetLocation(-getChildAt(childIdx).getLeft(), -getChildAt(childIdx).getTop());
            consumed = getChildAt(childIdx).dispatchTouchEvent(event);

            if (consumed)
                return true;
        } catch (Exception e) {

        }
        // If the child did not consume the event or threw, the container claims the rest of the
        // gesture and sends it to onTouchEvent.
        isDraggingChild = true;
        return true;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {

        // Every child except the last lies under the top page.
        boolean isNotDecider = indexOfChild(child) < (getChildCount() - 1);
        int clipRes = -1;

        if (isNotDecider) {
            // A lower page is skipped while the top fragment is full screen, no drag or closing
            // animation needs it shown, and its view animation is absent or has ended.
            if (!shouldDrawBelow && stateChangeListener.isContainTopFragment() && stateChangeListener.getTopFragment() != null && stateChangeListener.getTopFragment().isFullScreen() &&
                    (stateChangeListener.getTopFragment().getView().getAnimation() == null || stateChangeListener.getTopFragment().getView().getAnimation().hasEnded())) {
                return true;
            } else {
                if (stateChangeListener.isContainTopFragment()) {
                    float translationFactor;
                    if (canTranslateChild()) {
                        translationFactor = getChildAt(getChildCount() - 1).getX();
                    } else {
                        translationFactor = -getChildAt(getChildCount() - 1).getScrollX();
                    }
                    // Clips the lower page to the strip the top page has left uncovered; at x 0
                    // nothing is clipped and clipRes stays -1, so no restore happens.
                    if (translationFactor != 0) {
                        clipRes = canvas.save();
                        canvas.clipRect(0, 0, translationFactor, getHeight());
                    }
                }
            }
        }

        boolean result = super.drawChild(canvas, child, drawingTime);

        if (clipRes != -1)
            canvas.restoreToCount(clipRes);

        return result;
    }

    public void resetVelocityTracker() {
        this.touchState = STATE_IDLE;
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
        }
        this.velocityTracker = null;
    }

    /**
     * True when x is to the right of the top page's current offset; at offset 300, a touch at x
     * 350 is true and one at x 200 is false.
     */
    private boolean isInsideEdge(float x, float y) {
        int childCnt = getChildCount();
        if (canTranslateChild()) {
            return x > Math.abs(getChildAt(childCnt - 1).getX());
        } else {
            return x > Math.abs(getChildAt(childCnt - 1).getScrollX());
        }
    }

    public void abortScrolling() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abort();
        }
    }

    public FragmentViewContainer(Context context) {
        super(context);
    	init(context);
    }

    public FragmentViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FragmentViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // ScrollListener receives the animator's callbacks for this container.
        scroller = new ScrollAnimator();
        scroller.setInterpolator(AnimationUtils.loadInterpolator(context, R.anim.interpolator_decelerate));
        scroller.setListener(new ScrollListener(this));
        this.touchState = STATE_IDLE;

        ViewConfiguration configuration = ViewConfiguration.get(context);

        // 被touch位移超过这个范围后，认为触发了touch事件
        this.touchSlop = configuration.getScaledTouchSlop() * 3 / 2;
        // These limits are used by clampVelocity inside animateScroll; flingTo compares the raw
        // speed against twice the system minimum that it reads again.
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        downPoint = new Point();
        movePoint = new Point();
    }

    public void snapToEdge() {
    	// Does nothing while a slide is still running, so running animations are not restarted.
    	if (!isScrollFinished()) return;
    	
        if (getChildCount() <= 0) return;
        int x = 0;
        if (canTranslateChild()) {
            x = Math.round(getChildAt(getChildCount() - 1).getX());
        } else {
            x = -getChildAt(getChildCount() - 1).getScrollX();
        }
       
        // Any offset of 0 or more slides the page all the way off: at x 0 with viewWidth 1080,
        // setX mode animates from 0 to 1080, and scroll mode animates to a scroll of -1080.
        if (x >= 0) {
            if (canTranslateChild()) {
                animateScroll(x, viewWidth - x, 0, 0);
            } else {
                animateScroll(x, -viewWidth - x, 0, 0);
            }
        }

        // Below API level 19 the shade is turned off after a snap; from 19 on it is turned on.
        drawShadow = Build.VERSION.SDK_INT < 19 ? false : true;
    }
    

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // The first child is the base page and is measured normally with its margins, and only
            // when the size changed or it asked for layout.
            if (i == 0) {
                if ((getWidth() != MeasureSpec.getSize(widthMeasureSpec) || getHeight() != MeasureSpec.getSize(heightMeasureSpec)) || child.isLayoutRequested()) {
                    if (child.getVisibility() == GONE) continue;
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
                continue;
            }

            if ((getWidth() != MeasureSpec.getSize(widthMeasureSpec) || getHeight() != MeasureSpec.getSize(heightMeasureSpec)) || child.isLayoutRequested()) {
                if (child.getVisibility() == GONE) continue;
                // Each other page is forced to exactly the first child's measured size, so stacked
                // pages line up; a GONE child is skipped.
                child.measure(MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }

        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        // The container always takes the full size offered by the specs.
        viewWidth = this.getMeasuredWidth();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        try {
            // Assumes the context is an Activity whose decor view's first child uses FrameLayout
            // params; any failure leaves leftMargin as it was.
            leftMargin = ((FrameLayout.LayoutParams) ((ViewGroup) ((Activity) this.getContext()).getWindow().getDecorView()).getChildAt(0).getLayoutParams()).leftMargin;
        } catch (Throwable e) {
        }


        super.onLayout(changed, l, t, r, b);
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

        // If the top fragment refuses a right swipe, interception is left to the superclass.
        if (stateChangeListener == null || stateChangeListener.getTopFragment() == null || stateChangeListener.getTopFragment().enableScrollRight()) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                scrolledVertically = false;
                flingDirectionLocked = false;
            }
            float x = ev.getX();
            float y = ev.getY();
            // The down point is the origin for the distance and gradient tests; if a slide is
            // still running, the touch catches the page and counts as a drag at once.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                if (scroller.isFinished()) {
                    touchState = STATE_IDLE;
                } else {
                    touchedChildHash = getChildAt(getChildCount() - 1).hashCode();
                    pendingDownDispatch = true;
                    touchState = STATE_DRAGGING;
                }

            }

            // With interaction off, no listener or no pages, the global right-scroll switch is set
            // back on at any event other than MOVE.
            if (!interactionEnabled || stateChangeListener == null || getChildCount() == 0) {
                if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                    APP.setEnableScrollToRight(true);
                }
                return super.onInterceptTouchEvent(ev);
            }

            // 可以左右滑动的
            if (APP.getEnableScrollToRigh() && swipeEnabled && scrollEnabled) {
                final int action1 = ev.getAction();
                final float dx = x - downX;

                View topChild = getChildAt(getChildCount() - 1);
                if (topChild == null) return true;
                float child_absx;

                if (canTranslateChild()) {
                    child_absx = topChild.getX();
                } else {
                    child_absx = -topChild.getScrollX();
                }

                // Once dragging, a move that keeps the page at or right of 0 is taken at once.
                if (action1 == MotionEvent.ACTION_MOVE) {
                    if (touchState != STATE_IDLE
                            && (child_absx + dx) >= 0) {
                        return true;
                    }
                }

                switch (action1) {
                    case MotionEvent.ACTION_MOVE:
                        movePoint.x = (int) x;
                        movePoint.y = (int) y;
                        int distance = Util.calculateA2B(downPoint, movePoint);
                        float gradient = Util.calculateGradient(downPoint, movePoint);
                        // The gesture is judged only after it has covered touchSlop, which is 1.5
                        // times the system slop; with a system slop of 16 that is 24 pixels.
                        if (!scrolledVertically && distance >= touchSlop) {
                            // A gradient magnitude above 4 starts a drag, provided it would leave
                            // the page right of 0; the down x is reset here, so dx later counts
                            // from this point.
                            if (Math.abs(gradient) > 4) {
                                downX = x;
                                if (getChildAt(getChildCount() - 1) != null) {
                                    touchedChildHash = getChildAt(getChildCount() - 1).hashCode();
                                }
                                pendingDownDispatch = true;
                                if ((child_absx + dx) > 0) {
                                    touchState = STATE_DRAGGING;
                                } else {
                                    touchState = STATE_IDLE;
                                }
                            } else if (touchState != STATE_DRAGGING && Math.abs(gradient) < 2) {
                                // A gradient magnitude below 2 with no drag running hands the
                                // whole gesture to the child; values from 2 to 4 leave it
                                // undecided.
                                scrolledVertically = true;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchState = STATE_IDLE;
                        break;

                }
                // The container takes the gesture only while dragging and not marked for the
                // child.
                return !(touchState == STATE_IDLE || scrolledVertically);
            } else {
                if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                    APP.setEnableScrollToRight(true);
                }
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // A touch on the moving page stops its running slide, so the finger can catch it
        // mid-flight.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (scroller != null && !scroller.isFinished()) {
                if (isInsideEdge(x, y))
                    abortScrolling();
            }
            this.downX = x;
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(ev);
            }
        }

        // Same fallback as in onInterceptTouchEvent when there is nothing that can be dragged.
        if (!interactionEnabled || stateChangeListener == null || getChildCount() == 0) {
            if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                APP.setEnableScrollToRight(true);
            }
            return super.onTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrolledVertically = false;
            flingDirectionLocked = false;
        }

        // Dragging also needs the global switch on, with swipeEnabled and scrollEnabled both true.
        if (APP.getEnableScrollToRigh() && swipeEnabled && scrollEnabled) {
            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (!scroller.isFinished()) {
                        if (isInsideEdge(x, y))
                            abortScrolling();
                    }
                    return true;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:

                    // The tracker adds the final event and gives a speed in pixels per second,
                    // which flingTo turns into a close or a return; with no tracker the speed is
                    // 0.
                    int velocityX = 0;
                    int velocityY = 0;
                    View topView = getChildAt(getChildCount() - 1);
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000 /* px/s */);
                        velocityX = (int) this.velocityTracker.getXVelocity();
                        velocityY = (int) this.velocityTracker.getYVelocity();
                    }
                    flingTo(velocityX, velocityY);
                    touchState = STATE_IDLE;

                    if (touchState != STATE_IDLE && (topView.hashCode() != touchedChildHash))
                        return topView.dispatchTouchEvent(ev);

                    return true;

                case MotionEvent.ACTION_MOVE:

                    movePoint.x = (int) ev.getX();
                    movePoint.y = (int) ev.getY();
                    View topChild = getChildAt(getChildCount() - 1);

                    // Moves are handled only with no slide running or with the finger on the moved
                    // page.
                    if (scroller.isFinished() || isInsideEdge(x, y)) {
                        if (touchState != STATE_IDLE) {
                            // The page on top is not the one the drag began on.
                            if (topChild.hashCode() != touchedChildHash) {
                                int distance = Util.calculateA2B(downPoint, movePoint);
                                float gradient = Util.calculateGradient(downPoint, movePoint);
                                if (distance < touchSlop) {
                                    return true;
                                }
                                // Once past the slop and locked or at a gradient magnitude below
                                // 2, moves go to the new top page, but only while it rests at x 0.
                                if (flingDirectionLocked || Math.abs(gradient) < 2) {
                                    if ((canTranslateChild() && topChild.getX() == 0) || (!canTranslateChild() && topChild.getScrollX() == 0)) {
                                        flingDirectionLocked = true;
                                        downX = x;
                                    if (pendingDownDispatch) {
                                        pendingDownDispatch = false;
                                        MotionEvent down = MotionEvent.obtain(ev);
                                        // The synthetic DOWN is placed 2 times touchSlop to the
                                        // right of the current point and sent once before the
                                        // first forwarded MOVE.
                                        down.setLocation(down.getX() + touchSlop * 2, down.getY());
                                        down.setAction(MotionEvent.ACTION_DOWN);
                                        topChild.dispatchTouchEvent(down);
                                        down.recycle();
                                    }
                                    return topChild.dispatchTouchEvent(ev);
                                    }
                                }
                            } else {
                                this.pendingDownDispatch = false;
                            }
                        }

                        // dx is measured from the last handled move, so each move adds only its
                        // own delta.
                        final float dx = x - this.downX;
                        this.downX = x;

                        if (this.velocityTracker == null) {
                            this.velocityTracker = VelocityTracker.obtain();
                        }
                        this.velocityTracker.addMovement(ev);
                        float child_absx;
                        if (canTranslateChild()) {
                            child_absx = topChild.getX();
                        } else {
                            child_absx = -topChild.getScrollX();
                        }

                        float currChildX = child_absx + dx;
                        // A move is applied only if the page starts at 0 or more and lands within
                        // 0 to viewWidth; from 1000 with viewWidth 1080, a dx of 100 would reach
                        // 1100 and is dropped whole, not clamped.
                        if (child_absx >= 0 && currChildX <= viewWidth && currChildX >= 0 && dx != 0) {
                            if (stateChangeListener != null)
                                stateChangeListener.setAnimating(true);
                            if (canTranslateChild()) {
                                topChild.setX(topChild.getX() + dx);
                            } else {
                                // In scroll mode a move right of dx is a scroll of minus dx.
                                topChild.scrollBy((int) -dx, 0);
                            }
                            invalidate();
                        }
                        return true;
                    }

                    return true;

                default:
                    return true;
            }
        } else {
            if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                APP.setEnableScrollToRight(true);
            }
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Clears the tracker first, so every release starts the next gesture with a new one.
     */
    private void flingTo(int velocityX, int velocityY) {
        resetVelocityTracker();
        if (getChildCount() <= 0) return;
        int x;
        if (canTranslateChild()) {
            x = Math.round(getChildAt(getChildCount() - 1).getX());
        } else {
            x = getChildAt(getChildCount() - 1).getScrollX();
        }

        // A release counts as a fling when its speed is above twice the system minimum fling
        // velocity: positive closes the page, negative sends it back to 0, and the visit event is
        // logged only for a closing fling.
        if (Math.abs(velocityX) > (ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() << 1)) {

            if (velocityX > 0) {
                if (canTranslateChild()) {
                    animateScroll(x, this.viewWidth - x, velocityX, velocityY);
                } else {
                    animateScroll(x, -this.viewWidth - x, velocityX, velocityY);
                }
                BEvent.event("visitPage");

            } else if (velocityX < 0) {
                animateScroll(x, -x, velocityX, velocityY);
            }

        } else {
            // Without a fling, the page closes only if it is past half the width: at x 600 with
            // width 1080 it goes to 1080, and at x 400 it goes back to 0.
            if (x > getMeasuredWidth() * 0.5) {
                if (canTranslateChild()) {
                    animateScroll(x, this.viewWidth - x, velocityX, velocityY);
                } else {
                    animateScroll(x, -this.viewWidth - x, velocityX, velocityY);
                }

            } else {
                animateScroll(x, -x, velocityX, velocityY);
            }
        }
    }

    /**
     * offsetX is the distance still to go from scrollStartX; zero means the page is already where
     * it should end.
     */
    private void animateScroll(int scrollStartX, int offsetX, int velocityX, int velocityY) {
        int scrollDuration = DEFAULT_DURATION;
        int absVelocity = clampVelocity(velocityX, (int) minFlingVelocity, (int) maxFlingVelocity);

        if (offsetX != 0) {

            if (stateChangeListener != null)
                stateChangeListener.setAnimating(true);
            this.scrollStartX = scrollStartX;
            this.scrollEndX = scrollStartX + offsetX;

            int width = getMeasuredWidth();

            // Before the first measure, a fixed 400 ms slide is started.
            if (width == 0) {
                scroller.setDuration(DEFAULT_DURATION);
                scroller.start();
                this.animationDuration = DEFAULT_DURATION;
                invalidate();
                return;
            }

            // width/width is 1, so both branches keep 400 ms as the cap.
            if (scrollStartX <= 0 && (this.scrollEndX == getWidth() || this.scrollEndX == 0)) {
                scrollDuration = DEFAULT_DURATION * width / width;
            }
            int halfScreenSize = width / 2;
            float distanceRatio = Math.min(1f, 1.0f * Math.abs(offsetX) / width);
            // The base distance runs from half the width to a value scaled by
            // Util.distanceInfluenceForSnapDuration applied to the share of the width still to
            // travel, capped at 1.
            float distance = halfScreenSize + halfScreenSize * Util.distanceInfluenceForSnapDuration(distanceRatio);
            int duration;
            // With speed, duration is 3 times the milliseconds needed to cover that distance: a
            // distance of 800 at 8000 px/s gives 3*100 = 300 ms.
            if (absVelocity != 0) {
                // 修改动画衰减速度
                duration = 3 * Math.round(1000 * Math.abs(distance / absVelocity));
            } else {
                // With no usable speed the duration is 3 ms per pixel, so 480 pixels gives 1440 ms
                // before the cap.
                duration = 3 * Math.abs(offsetX);
            }
            // Always at most 400 ms, so 1440 becomes 400.
            duration = Math.min(duration, scrollDuration);

            scroller.setDuration(duration);
            scroller.start();
            this.animationDuration = duration;
            invalidate();
        } else {
            // With no movement left, the slide is over: animating turns off and touch and shade
            // are turned back on.
            if (stateChangeListener != null)
                stateChangeListener.setAnimating(false);
            interactionEnabled = true;
            drawShadow = true;

            // A page that ended away from 0 has closed, so ScrollFinishTask is posted at the front
            // of the main queue.
            if (scrollStartX != 0 && getChildCount() != 0) {
                IreaderApplication.getInstance().getHandler().postAtFrontOfQueue(new ScrollFinishTask(this));
            }
        }
    }

    /**
     * Below the minimum the result is 0, above the maximum it keeps its sign: with min 50 and max
     * 8000, 30 gives 0, -9000 gives -8000 and 2000 stays 2000.
     */
    public static int clampVelocity(int iniVelocity, int minVelocity, int maxVelocity) {
        int absVelocity = Math.abs(iniVelocity);

        if (absVelocity < minVelocity) return 0;

        if (absVelocity > maxVelocity) {
            return iniVelocity > 0 ? maxVelocity : -maxVelocity;
        } else {
            return iniVelocity;
        }
    }

    /**
     * Tells the listener a fragment view is going away, removes it, then fills the stack again
     * from the listener.
     */
    @Override
    public void removeViewInLayout(View view) {

        // Without a listener the view is simply removed.
        if(stateChangeListener == null){
            super.removeViewInLayout(view);
            invalidate();
            return;
        }
        // Make sure the view actually exists in this container
        if (this.indexOfChild(view) < 0) {
            // A view that is not a child is ignored, so the listener is not told to destroy it.
            invalidate();
            return;
        }

        // The listener is told before the view is detached.
        stateChangeListener.onDestroy(view);

        try {
            super.removeViewInLayout(view);
        }catch (Throwable e){
            LOG.e(e);
        }

        if (getChildCount() > 0)
            shouldDrawBelow = true;

        this.interactionEnabled = true;

        this.drawShadow = true;

        // Adds any fragment views the listener holds that are not yet children, so the page
        // beneath becomes visible.
        addPendingFragmentViews();

        if (getChildCount() > 0) {
            View topmostView = getChildAt(getChildCount() - 1);

            // Focus moves to the new top page unless it or a view inside it already has it.
            if (!topmostView.hasFocus() && topmostView.findFocus() == null) {
                topmostView.requestFocus();
            }
        }

    }

    public void setStateChangeListener(OnCoverFragmentSateChange stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    @Override
    public void refresh() {
        // Runs only with no slide running and at least two fragments, so a page in mid-move is
        // never rebuilt.
        if (scroller != null && scroller.isFinished() && stateChangeListener != null && stateChangeListener.getFragmentCount() >= 2) {
            interactionEnabled = false;
            try {
                if (getChildCount() > 1) {
                    // Removes the children between the first and the last, keeping the base page
                    // and the top page.
                    removeViewsInLayout(1, getChildCount() - 2);
                }

                // 立即销毁底部Fragment
                int index = 1;
                // On the bookshelf activity one more bottom fragment is kept.
                if (APP.getCurrActivity() instanceof ActivityBookShelf) {
                    index = 2;
                }
                // Relies on each onDestroy(1) call lowering getFragmentCount, otherwise this loop
                // does not end.
                while (index < stateChangeListener.getFragmentCount()) {
                    stateChangeListener.onDestroy(1);
                }
            } catch (Throwable e) {
                LOG.e(e);
            }

            View topmostView = stateChangeListener.getFragmentView(stateChangeListener.getFragmentCount() - 1);

            shouldDrawBelow = true;
            invalidate();

            // Puts the top fragment's view back at index 1 if it was detached, using the
            // layout-free path when no layout is pending.
            if (topmostView.getParent() == null) {
                if (topmostView.isLayoutRequested()) {
                    addView(topmostView, 1);
                } else {
                    addViewInLayout(topmostView, 1, topmostView.getLayoutParams(), true);
                }
            }
            // Slides the rebuilt top page off to the right.
            snapToEdge();
        }
    }

    public void setUnusedFlag(boolean b) {

    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Returns the duration of the last slide started by animateScroll.
     */
    @Override
    public int getItemCount() {
        return this.animationDuration;
    }

    /**
     * With more than one page this returns true and starts closing the top page: with its view
     * animation if the fragment gives one, otherwise with snapToEdge.
     */
    @Override
    public boolean isLocked() {

        if (getChildCount() > 1) {
            if (isScrollFinished() && canAnimate && swipeEnabled) {
                // A returned id of 0 means the fragment offers no animation.
                int animationId = stateChangeListener.getTopFragment().onCreateAnimation(false);
                if (animationId != 0) {
                    canAnimate = false;
                    final View topmostView = getChildAt(getChildCount() - 1);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), animationId);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new BackClickListener(this, topmostView));
                    topmostView.startAnimation(animation);

                } else {
                    snapToEdge();
                }
            }
            // True even when a slide is already running, so nothing else acts on the same request.
            return true;
        }

        return false;
    }

    /**
     * Moves the top page on each animation frame using the container's start and end x.
     */
    public class ScrollAnimator extends FragmentScroller {

        /**
         * Linear blend of start and end by the interpolated phase: from 600 to 1080 at phase 0.5
         * gives 840.
         */
        @Override
        public void applyTransformation(float timePhase) {

            if (FragmentViewContainer.this.getChildCount() != 0) {
                View topmostChild = FragmentViewContainer.this.getChildAt(FragmentViewContainer.this.getChildCount() - 1);
                float endX = scrollEndX;
                if (canTranslateChild()) {
                    topmostChild.setX(scrollStartX + (endX - scrollStartX) * timePhase);
                } else {
                    topmostChild.scrollTo((int) (scrollStartX + (endX - scrollStartX) * timePhase), 0);
                }
            }
            FragmentViewContainer.this.invalidate();
        }
    }

    public void setBackgroundView(View view) {
        backgroundView = view;
    }

    public boolean isScrollFinished() {
        return this.scroller.isFinished();
    }

    /**
     * Sets swipeEnabled, which gates both dragging and isLocked.
     */
    @Override
    public void setLocked(boolean locks) {
        swipeEnabled = locks;
    }

    /**
     * Sets scrollEnabled, which gates dragging.
     */
    @Override
    public void setAnimating(boolean animating) {
        scrollEnabled = animating;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }


    /**
     * Adds fragment views from the listener that are not children yet, starting at index 1.
     */
    public void addPendingFragmentViews() {

        int modelCount = stateChangeListener.getFragmentCount();
        // 如果有未被添加的进来的，需要添加，start应该为childCount-1，避免出现闪动现象
        int start = Math.max(getChildCount() - 1, 1);
        // Starting at childCount - 1 skips views already shown; with one child and three fragments
        // it visits 1 and 2, and the last is skipped unless the listener says its container is
        // null.
        for (int i = start; i < modelCount; i++) {
            View v = stateChangeListener.getFragmentView(i);
            //最后一个如果容器为空那就不添加了
            if (i == modelCount - 1 && !stateChangeListener.isContainerNull())
                break;
            BaseFragment f = stateChangeListener.getFragmentByLastIndex(i);
            shouldDrawBelow = true;
            // A missing view ends the pass early, without the invalidate below.
            if (v == null) return;
            // Each new view is put at index 1, so one added later sits under the ones added before
            // it.
            if (v.getParent() == null) {
                if (v.isLayoutRequested()) {
                    addView(v, 1);
                } else {
                    addViewInLayout(v, 1, v.getLayoutParams(), true);
                }
            }
            // A full-screen fragment hides everything under it, so nothing below it is added.
            if (f != null && f.isFullScreen()) {
                break;
            }
        }
        invalidate();
    }

    /**
     * Delegate activities keep their own layout.
     */
    public void attachToActivity(Activity activity) {
        if (activity instanceof ActivityBase && ((ActivityBase) activity).isDelegateActivity())
            return;

        // Moves the activity's content view into this container and puts the container where the
        // content was, so every page stacks on top of it.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) parent.getParent();
        if (content != null) {
            content.removeView(parent);
            this.addView(parent);
        }
        // content comes from the content view's parent and is not null-checked here.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
