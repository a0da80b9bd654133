/*
 * Stacks a web view (first child) above a list (second child) and scrolls itself vertically
 * between them, passing flings across the boundary. dispatchTouchEvent records the start of each
 * gesture and asks enterCrossZone whether a vertical move should go to this layout rather than a
 * child. onInterceptTouchEvent then claims the gesture, and onTouchEvent moves the layout through
 * overScrollBy and starts an OverScroller fling on release. computeScroll splits each fling frame
 * three ways: below zero it scrolls the web content, within the web view's height it scrolls this
 * layout, and past that it hands the remaining speed to the list. setWebAndListView must run
 * before touch handling relies on mWebView and mListView, and it installs edge listeners on both
 * children that start a fling once content hits an edge with no finger down.
 */
package androidx.core.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SafeLinearLayoutManager;
import androidx.core.view.MotionEventCompat;

import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.YdLinearLayoutManager;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.OverScrollListener;

public class YdScrollContentLayout extends YdLinearLayout {

    private static final int INVALID_POINTER = -1;
    /**
     * Values stored in mScrollMode: fling sets FLING_MODE, while scrollTo and the animated path of
     * smoothScrollBy reset it to SCROLL_MODE.
     */
    private static final int FLING_MODE = 1;
    private static final int SCROLL_MODE = 0;

    /**
     * smoothScrollBy animates only when more than this many milliseconds have passed since its
     * previous call; calls closer together jump straight to the target.
     */
    public static final int ANIMATED_SCROLL_GAP = 250;

    public static final int SCROLL_GAP = 10;

    /**
     * Length of the animated scroll in smoothScrollBy, and, plus 50 ms, how long switchContent
     * blocks all touches.
     */
    public static final int SMOOTH_SCROLL_DURATION = 500;

    public static final String TAG = YdScrollContentLayout.class.getSimpleName();

    private static int clamp(int n, int my, int child) {
        if (my >= child || n < 0) {
            return 0;
        }
        if ((my + n) > child) {
            return child - my;
        }
        return n;
    }

    /**
     * Single scroller shared by fling and smoothScrollBy; computeScroll reads its position each
     * frame, and a running animation makes the next ACTION_DOWN start a drag at once.
     */
    private OverScroller mScroller;

    private VelocityTracker mVelocityTracker;

    private int mTouchSlop;

    private int mMaximumVelocity;
    private int mMinimumVelocity;

    private int mOverscrollDistance;
    private int mOverflingDistance;

    /**
     * Pointer whose Y drives the drag; INVALID_POINTER after up or cancel, or when the down landed
     * outside both children.
     */
    private int mActivePointerId = INVALID_POINTER;

    /**
     * Y of the last handled event of the active pointer, in this layout's coordinates; drag deltas
     * and slop checks are measured from it.
     */
    private int mLastMotionY;

    /**
     * Set by the touch listeners on the web view, the list and this layout; the edge listeners
     * ignore edge hits while it is true, so only momentum, not a finger, starts a cross-zone
     * fling.
     */
    private boolean mIsFingerOnScreen;

    /**
     * Result of the last enterCrossZone check from dispatchTouchEvent; while true,
     * onInterceptTouchEvent takes the gesture, and onTouchEvent clears it on up or cancel.
     */
    private boolean mExternalScroll;

    private boolean mIsBeingDragged;

    private boolean mbSetMinHeight;

    private ScrollListener mScrollListener;

    /**
     * Height given to the first child when positive and smaller than the layout; -1 makes the
     * first child fill the whole layout height.
     */
    public int mWebViewMinimumHeight = -1;
    private android.view.View.OnTouchListener mOnWebViewTouchListener;
    private SafeLinearLayoutManager.ScrollErrorListener scrollErrorListener;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollState {}

    public static final int SCROLL_STATE_WEBVIEW = 0;
    public static final int SCROLL_STATE_CROSSZONE = 1;
    public static final int SCROLL_STATE_LISTVIEW = 2;

    /**
     * Current and previous ScrollState values; updateScrollState changes them only when the new
     * value differs.
     */
    private int mScrollState;
    private int mPreScrollState;
    private List<ScrollListener> mScrollListeners;

    /**
     * Time of the last smoothScrollBy call, in animation-clock milliseconds; switchToListView's
     * retry resets it to 0 so the next call takes the animated path.
     */
    private long mLastScroll;
    private OnFlinging mOnFlinging;
    /**
     * True from ACTION_UP until the next ACTION_DOWN; while true, each computeScroll frame and
     * each list compute callback calls onFlinging.
     */
    private boolean isUp;

    /**
     * Captured once at init, so padding changed later is not reflected in the range and
     * smooth-scroll calculations that use these.
     */
    private int mPaddingBottom;
    private int mPaddingTop;
    private OnCommentScrollToListener mOnCommentScrollToListener;

    public YdScrollContentLayout(final Context context) {
        super(context);
        initScrollLayout();
    }

    public YdScrollContentLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initScrollLayout();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public YdScrollContentLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initScrollLayout();
    }

    /**
     * Runs from every constructor; the touch slop and fling velocity limits come from
     * ViewConfiguration, scaled for the display.
     */
    private void initScrollLayout() {
        mScroller = new OverScroller(getContext());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mOverscrollDistance = configuration.getScaledOverscrollDistance();
        mOverflingDistance = 0;
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
    }

    /**
     * For the WebView
     */
    private final View.OnTouchListener mWebViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // onInternalTouch runs first so mIsFingerOnScreen tracks the finger even when the
            // extra listener consumes the event; it always returns false, so the result is the
            // extra listener's when one is set.
            boolean handled = onInternalTouch(view, event);

            if (mOnWebViewTouchListener != null) {
                handled = mOnWebViewTouchListener.onTouch(view, event);
            }
            return handled;
        }
    };

    /**
     * For this layout and the list
     */
    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Always returns false, so the web view, list or layout still handles the event itself
            // after the finger state is recorded.
            boolean handled = onInternalTouch(view, event);
            return handled;
        }
    };

    /**
     * 判断出那个view进行了滑动
     */
    public int lastEvent;
    /**
     * lastEvent, lastTime and lastY describe the previous event seen by dispatchTouchEvent;
     * onTouchEvent also overwrites lastEvent with the raw, unmasked action.
     */
    public long lastTime;
    public float lastY;
    /**
     * Start of the current gesture; isClick stays true until the finger passes the touch slop or
     * the tap timeout elapses.
     */
    public float downY, downX;
    public long downTime;
    public boolean isClick;

    /**
     * Set only by enterCrossZone, and reset at the start of each call.
     */
    public boolean bScrollInCrossZone;
    public ObservableWebView mWebView;
    public YdRecyclerView mListView;
    private YdLinearLayoutManager mLinearLayoutMangaer;
    private int mScrollMode;
    /**
     * Scroller Y from the previous frame while a fling runs below zero, so each frame scrolls the
     * web content by the step only; fling resets it to 0.
     */
    public int lastWebY;
    public int lastListY;
    public boolean mWebViewVisible = true;
    /**
     * Cached by getFirstItemPosInListView; -1 means it is not found yet.
     */
    public int firstItemPosInListView = -1;
    /**
     * Set by switchContent for SMOOTH_SCROLL_DURATION + 50 ms; while set, onInterceptTouchEvent
     * and onTouchEvent consume every event, so a gesture cannot fight the switch animation.
     */
    private volatile boolean mbEatAllTouchEvents;
    private Runnable mEatTouchesRunnable;
    private Runnable mSwitchRetryRunnable;

    /**
     * Watches every event before the children see it, updating click state and mExternalScroll,
     * and may rewrite the action before passing it on; mWebView and mListView must be set for the
     * rewrite branch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        // A MOVE within the tap timeout after a CANCEL is turned into a DOWN so the children
        // restart the gesture; the list is flagged when the finger moved up since lastY, otherwise
        // the web view.
        if (lastEvent == MotionEvent.ACTION_CANCEL
                && action == MotionEvent.ACTION_MOVE
                && (event.getEventTime() - lastTime < ViewConfiguration.getTapTimeout())) {
            event.setAction(MotionEvent.ACTION_DOWN);
            if (event.getY() - lastY < 0) {
                mListView.setFakeDown(true);
            } else {
                mWebView.setFakeDown(true);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Straight-line distance from the down point: a down at (100, 200) and a move to (103,
            // 204) gives 5 px, so with a slop of 8 it is still a click unless the tap timeout has
            // passed.
            if (Math.sqrt(StrictMath.pow(event.getX() - downX, 2) + StrictMath.pow(event.getY() - downY, 2)) > mTouchSlop
                    || (event.getEventTime() - downTime) > ViewConfiguration.getTapTimeout()) {
                isClick = false;
            }
            final boolean yMoved = Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX);
            // Because of short-circuiting, enterCrossZone runs and mExternalScroll changes only
            // for a vertical, non-click move; the argument is true when the finger moved up since
            // mLastMotionY. When it is true, re-enabling interception lets onInterceptTouchEvent
            // take the gesture.
            if (yMoved && !isClick && (mExternalScroll = enterCrossZone(event.getY() - mLastMotionY < 0.0f))) {
                print("enter Cross Zone");
                requestDisallowInterceptTouchEvent(false);
            } else if (mIsBeingDragged) {
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isUp = false;
            downX = event.getX();
            downY = event.getY();
            downTime = event.getEventTime();
            isClick = true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            isUp = true;
        }

        // lastEvent keeps the original masked action, read before any rewrite above.
        lastTime = event.getEventTime();
        lastEvent = action;
        lastY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false and does nothing until a web view has been set.
     */
    public boolean enableWebViewOverscroll(boolean enable) {
        if (mWebView != null) {
            mWebView.setOverScrollEnabled(enable);
            return true;
        }
        return false;
    }

    /**
     * 跨区滑动条件，
     * 1. webview滑动到底部
     * 2. 滑动方向，
     * 向上滑动向listview move，向下滑动向webview move
     *
     * @return true 跨区滑动
     */
    public boolean enterCrossZone(boolean scrollListeViewEnable) {
        // Decides whether this layout, rather than a child, should scroll for the current move.
        // Both children must be set and laid out with non-zero height, or the answer is false.
        bScrollInCrossZone = false;
        if (mWebView == null || mListView == null) {
            return false;
        }
        if (mWebView.getHeight() == 0 || mListView.getHeight() == 0) {
            return false;
        }

        // webview 完全滑动到底部
        final boolean isScrolledEnd = isWebViewScrolledEnd();

        // listView 完全滑动到顶部
        // webView已经滑动过了
        final int scrollY = getScrollY();
        // At scrollY 0 the web view fills the layout, so crossing is allowed only when moving
        // toward the list and the web content is at its end.
        if (scrollY == 0) {
            if (scrollListeViewEnable && isScrolledEnd) {
                bScrollInCrossZone = true;
            }
        } else if (scrollY < mListView.getTop()) {
            // can only scroll webview
            bScrollInCrossZone = true;
        } else {
            // At or past the list top, crossing is allowed only toward the web view and with the
            // list at its top: first attached child's top at 0 and first fully visible position no
            // later than getFirstItemPosInListView.
            int listTop = -1;
            int listFirstPos = -1;
            if (mListView != null && checkLinearLayoutManager() && mLinearLayoutMangaer.getChildCount() > 0) {
                View childView = mLinearLayoutMangaer.getChildAt(0);

                listTop = childView != null ? childView.getTop() : listTop;
                listFirstPos = mLinearLayoutMangaer.findFirstCompletelyVisibleItemPosition();
            }
            if (!scrollListeViewEnable && listTop == 0 && listFirstPos <= getFirstItemPosInListView()) {
                bScrollInCrossZone = true;
            }
            // Needs mLinearLayoutMangaer already cached. The target is content range minus layout
            // height, so a 5000 px page in an 1800 px layout is placed at 3200 px, its last
            // screen.
            if (!isScrolledEnd && mLinearLayoutMangaer.findFirstVisibleItemPosition() <= 5) {
                // 列表还在前几条时，把 WebView 滚到底部
                mWebView.scrollTo(0, mWebView.computeVerticalScrollRange() - getHeight());
            }
        }
        return bScrollInCrossZone;
    }

    /**
     * Ignores children's measured height for the first child: with b - t of 1800 and
     * mWebViewMinimumHeight 600 it spans 0..600 and the list starts at 600; with -1 it spans
     * 0..1800. Hidden children take no space, and every child gets the full width r - l.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();

        int childTop = 0;

        int measuredHeight = b - t;
        int webViewHeight = measuredHeight;
        int listViewHeight = 0;
        if (mWebViewMinimumHeight > 0 && mWebViewMinimumHeight < measuredHeight) {
            webViewHeight = mWebViewMinimumHeight;
            listViewHeight = measuredHeight - mWebViewMinimumHeight;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (i == 0) {
                child.layout(0, childTop, r - l, childTop + webViewHeight);
                childTop += webViewHeight;
                webViewHeight += listViewHeight;
            } else {
                child.layout(0, childTop, r - l, childTop + child.getMeasuredHeight());
                childTop += child.getMeasuredHeight();
            }

        }
    }

    /**
     * Takes the spec sizes whatever their mode. The first child is measured with the parent's own
     * specs and gets a minimum height of the layout height, or mWebViewMinimumHeight when set;
     * that minimum applies from the next measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (i != 0) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            } else {
                child.measure(widthMeasureSpec, heightMeasureSpec);
                child.setMinimumHeight(mWebViewMinimumHeight < 0 ? h : mWebViewMinimumHeight);
                if (mWebViewMinimumHeight < 0) {
                    mbSetMinHeight = true;
                }
            }
        }
    }

    /**
     * 处理触摸事件，记录手指是否在屏幕上
     */
    private boolean onInternalTouch(View view, MotionEvent event) {
        // Only records whether a finger is down; POINTER_UP clears the flag even if another finger
        // stays on screen. It returns false for every action.
        int action = event.getAction();

        final int actionMasked = action & MotionEvent.ACTION_MASK;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mIsFingerOnScreen = true;
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mIsFingerOnScreen = false;
                return false;
        }
        return false;
    }

    /**
     * Takes the gesture once a cross-zone move passes the slop, or for the whole gesture while
     * mExternalScroll is set.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a visible web view the layout never intercepts, so the list handles all touches
        // itself.
        if (!isWebViewVisible()) {
            // webView 占满幕布
            return false;
        }
        if (mbEatAllTouchEvents) {
            return true;
        }
        final int action = ev.getAction();

        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            return true;
        }

        final int actionMasked = action & MotionEvent.ACTION_MASK;
        switch (actionMasked) {

            case MotionEvent.ACTION_MOVE: {
                /*
                 * mIsBeingDragged == false, otherwise the shortcut would have caught it. Check
                 * whether the user has moved far enough from his original down touch.
                 */
                /*
                * Locally do absolute value. mLastMotionY is set to the y value
                * of the down event.
                */
                final int pointerId = mActivePointerId;
                if (pointerId == INVALID_POINTER) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    break;
                }
                final int pointerIndex = ev.findPointerIndex(pointerId);

                if (pointerIndex == -1) {
                    print("Invalid pointerId=" + pointerId + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                final int yDiff = Math.abs(y - mLastMotionY);

                // A move past the slop starts a drag only when dispatchTouchEvent marked it as
                // cross-zone. mLastMotionY is reset so onTouchEvent's deltas start here, and the
                // parent is told not to steal the gesture.
                if (yDiff > mTouchSlop) {
                    if (mExternalScroll) {
                        mIsBeingDragged = true;
                        mLastMotionY = y;
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        mIsBeingDragged = false;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                final int y = (int) ev.getY();
                if (!inChild((int) ev.getX(), y)) {//控制点击点是不是在子View中，如果不是就算了
                    mIsBeingDragged = false;
                    recycleVelocityTracker();
                    break;
                }

                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                mLastMotionY = y;
                mActivePointerId = ev.getPointerId(0);

                /*
                * If being flinged and user touches the screen, initiate drag;
                * otherwise don't. mScroller.isFinished should be false when
                * being flinged.
                */
                mIsBeingDragged = !mScroller.isFinished();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                /* Release the drag */
                mIsBeingDragged = false;
                // Up or cancel ends the gesture: the pointer is forgotten and the velocity tracker
                // released.
                mActivePointerId = INVALID_POINTER;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        // mExternalScroll lasts until up or cancel reaches onTouchEvent, so once set it makes
        // every later event of the gesture intercepted, even before the slop is passed.
        return mIsBeingDragged || mExternalScroll;
    }

    /**
     * 重置滚动模式后再滚动
     */
    @Override
    public void scrollTo(int x, int y) {
        mScrollMode = SCROLL_MODE;
        super.scrollTo(x, y);
    }

    /**
     * 滚动结束
     */
    public void onScrollFinish() {
    }

    /**
     * dispatchTouchEvent -> onInterceptTouchEvent --ACTION_DOWN and DragState--> onTouchEvent()
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A lock from switchContent swallows the event before any velocity is tracked.
        lastEvent = ev.getAction();
        if (mbEatAllTouchEvents) {
            return true;
        }
        // The tracker is released by requestDisallowInterceptTouchEvent(true), endDrag and the
        // intercept's up and cancel branches, so a new one is created here after those.
        initVelocityTrackerIfNotExists();

        mVelocityTracker.addMovement(ev);

        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }

                // Touching during a running fling or smooth scroll makes it a drag at once and
                // stops the animation where it is.
                if ((mIsBeingDragged = !mScroller.isFinished())) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                /*
                 * If being flinged and user touches, stop the fling. isFinished
                 * will be false if being flinged.
                 */
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }

                // Remember where the motion event started
                mLastMotionY = (int) ev.getY();
                mActivePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    print("Invalid pointerId=" + mActivePointerId + " in onTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(activePointerIndex);
                int deltaY = mLastMotionY - y;
                // On first crossing the slop, the slop is taken off the delta so content does not
                // jump: last Y 500 and y 470 give deltaY 30, and with slop 8 the layout scrolls 22
                // px.
                if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    if (deltaY > 0) {
                        deltaY -= mTouchSlop;
                    } else {
                        deltaY += mTouchSlop;
                    }
                }
                if (mIsBeingDragged) {
                    // Scroll to follow the motion event
                    mLastMotionY = y;

                    // Calling overScrollBy will call onOverScrolled, which
                    // calls onScrollChanged if applicable.
                    if (mScroller != null) {
                        // A positive deltaY (finger moving up) scrolls toward the list;
                        // overScrollBy limits scrollY to 0..range plus mOverscrollDistance past
                        // either end and passes the result to onOverScrolled. A true result means
                        // an end was hit, and clearing the tracker means a release there does not
                        // fling.
                        final int range = getScrollRange();
                        getOverScrollMode();
                        if (overScrollBy(0, deltaY, 0, getScrollY(), 0, range, 0, mOverscrollDistance, true)) {
                            // Break our velocity if we hit a scroll barrier.
                            mVelocityTracker.clear();
                        }
                    } else {
                        scrollBy(0, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocity in px per second, capped at the maximum; it is negated because a
                    // finger moving up gives a negative velocity while scrollY must grow. Speeds
                    // at or below the minimum end the drag without a fling.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity(mActivePointerId);
                    if (mWebView != null && mListView != null) {
                        if (Math.abs(initialVelocity) > mMinimumVelocity) {
                            fling(-initialVelocity);
                        }
                    }

                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged && getChildCount() > 0) {
                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            // A new finger becomes the active pointer, and its Y the new base for deltas.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                mLastMotionY = (int) ev.getY(index);
                mActivePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // Whether or not the lifted finger was the active one, the base Y is refreshed
                // from the pointer that is still active.
                final int activePointerIndex2 = ev.findPointerIndex(mActivePointerId);
                if (activePointerIndex2 != -1) {
                    mLastMotionY = (int) ev.getY(activePointerIndex2);
                }
                break;
        }
        // Compared against the unmasked action. The override of requestDisallowInterceptTouchEvent
        // also releases the tracker, after any fling above has used it; clearing mExternalScroll
        // makes the next gesture start without a cross-zone decision.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(true);
            mExternalScroll = false;
        }

        // Every event sets CROSSZONE. The added listeners get down and up callbacks only when
        // mScrollListener is also set.
        if (mScrollListener != null) {
            this.updateScrollState(SCROLL_STATE_CROSSZONE);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mScrollListener.onDownMotionEvent();
                    if (mScrollListeners != null) {
                        for (ScrollListener scrollListener : mScrollListeners) {
                            scrollListener.onDownMotionEvent();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mScrollListener.onUpOrCancelMotionEvent();
                    if (mScrollListeners != null) {
                        for (ScrollListener scrollListener : mScrollListeners) {
                            scrollListener.onUpOrCancelMotionEvent();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Always consumes, except a down with no children.
        return true;
    }

    /**
     * Flings the scroll view
     *
     * @param velocityY the initial velocity in the Y direction
     */
    public void fling(int velocityY) {
        // Flings the layout through the combined range of both children. minY is negative by the
        // web content's hidden length (a 1800 px web view with 6000 px of content gives -4200),
        // and computeScroll turns that negative part into web-view scrolling. maxY is the sum of
        // both children's heights.
        if (mWebView == null || mListView == null) {
            return;
        }
        getHeight();
        final int bottom = mWebView.getHeight() + mListView.getHeight();

        lastWebY = 0;
        lastListY = getHeight();
        int minY = mWebView.getHeight() == 0 ? 0 : -(mWebView.computeVerticalScrollRange() - mWebView.getHeight());
        print("minY: " + minY);
        print("fling start x=" + getScrollX() + "; fling start y=" +  getScrollY());
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, minY, bottom);

        mScrollMode = FLING_MODE;
        // Schedules the next frame, whose draw calls computeScroll to advance the fling.
        postInvalidateOnAnimation();
    }

    /**
     * Applies one fling frame. Inside the web view's height this layout scrolls; below zero the
     * web content scrolls; past it the list takes over.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (isUp) {
                onFlinging();
            }
            final int oldY = getScrollY();
            final int currY = mScroller.getCurrY();

            if (currY >= 0 && currY <= mWebView.getHeight()) { //网页范围
                // Furthest the layout can scroll: web 1800 + list 1800 - layout 1800 gives 1800.
                // If this is zero or less there is nothing to scroll, so the fling stops.
                final int listOffsetY = mWebView.getHeight() + mListView.getHeight() - getHeight();
                if (listOffsetY <= 0) {
                    mScroller.abortAnimation();
                    return;
                }

                final int newY;
                if (currY > listOffsetY) {
                    newY = listOffsetY;
                    mScroller.abortAnimation();
                }else {
                    newY = currY;
                }
                scrollTo(0, newY);
                // Reported here explicitly with oldY because this layout moves through scrollTo
                // each frame.
                onScrollChanged(getScrollX(), getScrollY(), 0, oldY);
                postInvalidateOnAnimation();
            } else if (currY < 0){
                scrollTo(0, 0);
                mWebView.scrollBy(0, currY - lastWebY);
                lastWebY = currY;
                postInvalidateOnAnimation();
            } else if (currY > mWebView.getHeight()) {
                scrollTo(0, mWebView.getHeight());
                mListView.fling((int) (mScroller.getCurrVelocity()*0.4));
                print("list scroll Y: " + mListView.getScrollY() + "\tvelocity: " + (int) (mScroller.getCurrVelocity()*0.4));
                mScroller.abortAnimation();
                postInvalidateOnAnimation();
            }
        } else if (mScroller.isFinished()) {
            this.onScrollFinish();
        }
    }

    /**
     * YdScrollContentLayout上下滑动的组件，有WebView和列表,提供两个View来进行初始化
     *
     * @param webView         有可能没有
     * @param recyclerView    列表
     */
    public void setWebAndListView(@Nullable final ObservableWebView webView, @NonNull final YdRecyclerView recyclerView) {
        // Must be called before touch handling, which reads both views. The web view may be null;
        // the list is required, and it gets a new YdLinearLayoutManager that replaces any set
        // before.
        if (webView != null) {
            mWebView = webView;
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setOnOverScrolledListener(new OverScrollListener<ObservableWebView>() {
                @Override
                public void onOverScrolled(ObservableWebView view, int scrollX, boolean clampedX, int scrollY, int scrollRangeY, int maxOverScrollY) {
                    // Edge hits while the finger is down, or before the list is laid out, are
                    // ignored. Otherwise, at the end of the page with scrollX positive and a
                    // non-zero maxOverScrollY, that value becomes the fling velocity into the
                    // list.
                    if (mIsFingerOnScreen) {
                        // 用户滑动WebView
                        return;
                    }
                    if (mListView.getHeight() == 0) {
                        return;
                    }
                    if (isWebViewScrolledEnd() && scrollX > 0 && maxOverScrollY != 0) {
                        fling(maxOverScrollY);
                        updateScrollState(SCROLL_STATE_CROSSZONE);
                    }

                }

                @Override
                public void velocity(int velocity) {

                }
            });
            mWebView.setOnTouchListener(mWebViewTouchListener);
        }
        setOnTouchListener(mTouchListener);

        mListView = recyclerView;
        YdLinearLayoutManager yd = new YdLinearLayoutManager(getContext(), mListView);
        mListView.setLayoutManager(yd);
        // Only a listener stored with setScrollErrorListener before this call reaches the new
        // manager.
        yd.setScrollErrorListener(scrollErrorListener);
        yd.setOnOverScrolledListener(new OverScrollListener<YdLinearLayoutManager>() {
            @Override
            public void onOverScrolled(YdLinearLayoutManager layoutManager, int scrollX, boolean clampedX, int scrollY, int scrollRangeY, int v) {
                if (mIsFingerOnScreen) {
                    return;
                }

                if (!isWebViewVisible()) {
                    // webView 占满幕布
                    return;
                }
                int maxOverScrollY = v;
                // clampedX marks the list reaching an edge, and maxOverScrollY is used as the
                // fling velocity.
                if (clampedX) { // 到达边界处
                    // 没有速度但向上越界时，使用默认速度
                    if (maxOverScrollY == 0 && scrollX < 0) {
                        // An upward edge hit with no speed still flings toward the web view, at a
                        // fixed 1000 px per second upward.
                        maxOverScrollY = -1000;
                    }
                    if (maxOverScrollY != 0) {
                        // If the page is not at its end, it is moved there first, so the upward
                        // fling brings back the last screen of the page.
                        if (!isWebViewScrolledEnd()) {
                            mWebView.scrollTo(0, mWebView.computeVerticalScrollRange() - getHeight());
                        }
                        fling(maxOverScrollY);
                        updateScrollState(SCROLL_STATE_CROSSZONE);
                    }
                }
            }

            @Override
            public void velocity(int velocity) {

            }
        });
        mListView.setOnTouchListener(mTouchListener);

        // Caches the list's layout manager before the compute callback is registered on it.
        checkLinearLayoutManager();
        mLinearLayoutMangaer.setOnComputeListener(new YdLinearLayoutManager.OnComputeListener() {
            @Override
            public void onCompute() {
                // While the finger is up, each layout computation of the list counts as a fling
                // step for the OnFlinging callback.
                if (isUp) {
                    onFlinging();
                }
            }
        });

    }

    @Override
    public int computeVerticalScrollOffset() {
        // During top overscroll the raw offset is negative; it is reported as 0.
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    /**
     * <p>The scroll range of a scroll view is the overall height of all of its
     * children.</p>
     */
    @Override
    public int computeVerticalScrollRange() {
        // Built from the list's bottom, not from child heights. It grows while overscrolled: with
        // list bottom 3600 and content height 1800 the bottom limit is 1800, so scrollY 1850 gives
        // 3650 and scrollY -30 gives 3630.
        final int count = getChildCount();
        final int contentHeight = getHeight() - mPaddingBottom - mPaddingTop;
        if (count == 0) {
            return contentHeight;
        }

        int scrollRange = mListView.getBottom();
        final int scrollY = getScrollY();
        final int overscrollBottom = Math.max(0, scrollRange - contentHeight);
        if (scrollY < 0) {
            scrollRange -= scrollY;
        } else if (scrollY > overscrollBottom) {
            scrollRange += scrollY - overscrollBottom;
        }

        return scrollRange;
    }

    public final void smoothScrollTo(int x, int y) {
        // Turns the absolute target into the delta that smoothScrollBy clamps.
        smoothScrollBy(x - getScrollX(), y - getScrollY());
    }

    private boolean isWebViewScrolledEnd() {
        // Treated as at the end when the page's scroll Y has reached content range minus layout
        // height (5000 - 1800 = 3200), or when the content is no taller than the layout; needs
        // mWebView set.
        return mWebView.computeVerticalScrollRange() - getHeight() <= mWebView.getWebViewContentScrollY()
                || mWebView.computeVerticalScrollRange() - getHeight() <= 0;
    }

    /**
     * 平滑滚动
     */
    @SuppressLint("NewApi")
    public final void smoothScrollBy(int dx, int dy) {
        // Target is clamped to 0..bottom: sy 0, dy 5000 with web 1800, list 1800 and content
        // height 1800 gives bottom 1800 and a move of 1800. dx is used only on the direct path;
        // the animation scrolls vertically only.
        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }
        long duration = AnimationUtils.currentAnimationTimeMillis() - mLastScroll;

        // 计算滚动的距离
        final int height = getHeight() - mPaddingBottom - mPaddingTop;
        final int bottom = Math.max(0, (mWebView == null ? 0 : mWebView.getHeight()) + mListView.getHeight() - height);
        final int sy = getScrollY();
        final int newScrollY = Math.max(0, Math.min(sy + dy, bottom));
        final int scrollYDiff = newScrollY - sy;

        // 距离上次滚动时间过短时，不做动画直接滚动
        if (duration > ANIMATED_SCROLL_GAP) {
            mScroller.startScroll(getScrollX(), sy, 0, scrollYDiff, SMOOTH_SCROLL_DURATION);
            mScrollMode = SCROLL_MODE;
            postInvalidateOnAnimation();
        } else {
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            scrollBy(dx, scrollYDiff);
        }
        // Updated on both paths, so a run of quick calls keeps jumping directly.
        mLastScroll = AnimationUtils.currentAnimationTimeMillis();
    }

    public void smoothSwitchToWebView() {
        // Animates the layout to the top, and resets the list to its first item at once.
        smoothScrollTo(0, 0);
        mListView.scrollToPosition(0);
    }


    public boolean switchContent() {
        // A running animation is stopped so the choice below uses the current position.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int scrollY = getScrollY();
        int height = getHeight() - mPaddingBottom - mPaddingTop;
        int bottom = Math.max(0, mWebView.getHeight() + mListView.getHeight() - height);
        boolean isToListView = false;
        // More than 10 px above the bottom goes to the list, otherwise to the web view: with
        // bottom 1800, scrollY 1789 switches to the list and 1790 to the web view. Returns true
        // for the list; needs mWebView set.
        if (scrollY < bottom - 10) {
            switchToListView();
            isToListView = true;
        } else {
            switchToWebView();
        }
        // Touches stay blocked until 50 ms after the longest switch animation would end.
        mbEatAllTouchEvents = true;
        this.postDelayed(mEatTouchesRunnable = new Runnable() {
            @Override
            public void run() {
                mbEatAllTouchEvents = false;
            }
        }, SMOOTH_SCROLL_DURATION + 50);

        return isToListView;
    }

    public void switchToListView() {
        final int offset;
        // Target is the list top, which sits at the web view's height.
        offset = mWebView.getHeight(); // 把网页滚动完
        smoothScrollTo(0, offset);
        // 如果完全没有网页，或者动画结束位置小于offset
        if (mScroller.getFinalY() < offset) {
            // 再滑动防止2条交界问题
            mWebView.scrollBy(0, mWebView.computeVerticalScrollRange() - getHeight() - mWebView.getWebViewContentScrollY());
        }
        final int height = offset;
        // 某些网页混排拉不动的情况下，强制滑动一下
        this.postDelayed(mSwitchRetryRunnable = new Runnable() {
            @Override
            public void run() {
                if (getScrollY() == 0) {
                    mLastScroll = 0;
                    mScroller.forceFinished(true);
                    smoothScrollTo(0, height);
                }
            }
        }, 100);
    }

    public void switchToWebView() {
        // Unlike smoothSwitchToWebView, both moves happen at once with no animation.
        mListView.scrollToPosition(0);
        scrollTo(0, 0);
    }

    public void updateScrollState(int scrollTo) {
        // Setting the same state again notifies no one. The comment callback fires only when
        // leaving WEBVIEW for CROSSZONE or LISTVIEW.
        if (this.mScrollState != scrollTo) {
            this.mPreScrollState = this.mScrollState;
            this.mScrollState = scrollTo;
            if (this.mScrollListener != null) {
                mScrollListener.onScrollStateChanged(this.mScrollState);
            }
            if (this.mScrollListeners != null) {
                for (ScrollListener scrollListener : mScrollListeners) {
                    scrollListener.onScrollStateChanged(this.mScrollState);
                }
            }

            if ((mScrollState == SCROLL_STATE_CROSSZONE && mPreScrollState == SCROLL_STATE_WEBVIEW)
                    || (mScrollState == SCROLL_STATE_LISTVIEW && mPreScrollState == SCROLL_STATE_WEBVIEW)) {
                if (mOnCommentScrollToListener != null) {
                    mOnCommentScrollToListener.onScrollToComment();
                }
            }
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A disallow request also drops the velocity tracker, so a later fling needs a fresh drag.
        if (disallowIntercept) {
            print("requestDisallowIntercept true");
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * True when the point lies in either child; a child not yet set counts as a miss.
     */
    private boolean inChild(int x, int y) {
        boolean inChild = false;
        if (mWebView != null) {
            inChild = inView(mWebView, x, y);
        }
        if (mListView != null) {
            inChild |= inView(mListView, x, y);
        }
        return inChild;
    }

    /**
     * @param x    the point at which the gesture started
     * @param y    the point at which the gesture started
     * @return true if the child is under the (x, y) point
     */
    private boolean inView(View view, int x, int y) {
        // Child bounds are shifted by this layout's scroll to match touch coordinates; only the
        // vertical scroll is applied.
        final int scrollY = getScrollY();
        return y >= view.getTop() - scrollY && y < view.getBottom() - scrollY && x >= view.getLeft()
                && x < view.getRight();
    }

    private void print(String message) {
    }

    /**
     * Initializes the velocity tracker if necessary.
     */
    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            print("init tracker if not exists");
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            print("init or reset tracker");
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        print("recyclerVelocity");
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        // The index of the lifted finger is packed into the action bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = (int) ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    /**
     * @return 可滚动的最大距离
     */
    private int getScrollRange() {
        // Web height when visible plus list height, minus the content height, never below 0: 1800
        // + 1800 - 1800 gives 1800. With no list it is just the web height.
        int scrollRange = 0;
        if(isWebViewVisible()) {
            scrollRange += mWebView.getHeight();
        }
        if (mListView != null) {
            scrollRange = Math.max(0, scrollRange + mListView.getHeight() - (getHeight() - mPaddingBottom - mPaddingTop));
        }
        return scrollRange;

    }

    private void endDrag() {
        // Releasing the tracker means a later drag starts with a new one.
        mIsBeingDragged = false;
        recycleVelocityTracker();
    }

    public ObservableWebView getWebView() {
        return mWebView;
    }

    public YdRecyclerView getRecyclerView() {
        return mListView;
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    public void setOnWebViewTouchListener(View.OnTouchListener onWebViewTouchListener) {
        mOnWebViewTouchListener = onWebViewTouchListener;
    }

    public void setOnCommentScrollToListener(OnCommentScrollToListener onCommentScrollToListener) {
        mOnCommentScrollToListener = onCommentScrollToListener;
    }

    private boolean isWebViewVisible() {
        // Needs the flag set, a web view present and a non-zero laid-out height; when false,
        // onInterceptTouchEvent and the list's edge listener do nothing.
        return mWebViewVisible && mWebView != null && mWebView.getHeight() > 0;
    }

    /**
     * State and motion callbacks. Down and up callbacks come from onTouchEvent, and state changes
     * from updateScrollState.
     */
    public interface ScrollListener {
        void onUpOrCancelMotionEvent();

        void onDownMotionEvent();

        void onScrollStateChanged(@ScrollState int state);

        void onScrollChanged(int top);
    }

    /**
     * Called through onFlinging from computeScroll and from the list's compute callback while isUp
     * is true.
     */
    public interface OnFlinging {
        void onFling();
    }

    /**
     * Called by updateScrollState when the state leaves WEBVIEW for CROSSZONE or LISTVIEW.
     */
    public interface OnCommentScrollToListener {
        void onScrollToComment();
    }



    private boolean checkLinearLayoutManager() {
        // Caches the list's layout manager on first use and casts it to YdLinearLayoutManager;
        // returns false while no list or manager exists.
        if (mLinearLayoutMangaer == null) {
            if (mListView != null) {
                mLinearLayoutMangaer = (YdLinearLayoutManager) mListView.getLayoutManager();
            }
        }
        return mLinearLayoutMangaer != null;
    }

    private int getFirstItemPosInListView() {
        // Index among attached children, not an adapter position, of the first child with a
        // non-zero width or height. Once found it is cached for good; with no children or only
        // zero-size ones, -1 is returned and the search runs again next time.
        if (firstItemPosInListView != -1) {
            return firstItemPosInListView;
        }
        if (mListView != null && checkLinearLayoutManager()) {
            if (mLinearLayoutMangaer.getChildAt(0) == null) {
                return -1;
            }

            for (int pos = 0; pos < mLinearLayoutMangaer.getChildCount(); pos++) {
                View view = mLinearLayoutMangaer.getChildAt(pos);
                if (view.getHeight() != 0 || view.getWidth() != 0) {
                    firstItemPosInListView = pos;
                    break;
                }
            }
            return firstItemPosInListView;
        }
        return -1;

    }

    public void onFlinging() {
        // Does nothing until setOnFlinging has supplied a callback.
        if (mOnFlinging != null) {
            mOnFlinging.onFling();
        }
    }

    public void setOnFlinging(OnFlinging onFlinging) {
        mOnFlinging = onFlinging;
    }

    public void setScrollErrorListener(SafeLinearLayoutManager.ScrollErrorListener scrollErrorListener) {
        // Stored only; it takes effect on the layout manager that the next setWebAndListView
        // creates.
        this.scrollErrorListener = scrollErrorListener;
    }

    public void setWebViewVisible(boolean webViewVisible) {
        // Read through isWebViewVisible on each touch and edge callback.
        mWebViewVisible = webViewVisible;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The delayed runnables from switchContent and switchToListView are removed, and the
        // touch lock they would have cleared is released.
        removeCallbacks(mEatTouchesRunnable);
        removeCallbacks(mSwitchRetryRunnable);
        mbEatAllTouchEvents = false;
    }

    public void addScrollListener(ScrollListener scrollListener) {
        // The list is created on first add; the same listener added twice is notified twice.
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<>();
        }
        mScrollListeners.add(scrollListener);
    }

    public void removeScrollListener(ScrollListener scrollListener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(scrollListener);
        }
    }

    public void clearScrollListeners() {
        if (mScrollListeners != null) {
            mScrollListeners.clear();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {

        // Applies the position clamped by overScrollBy only while no scroller animation runs,
        // because during a fling computeScroll sets the position itself.
        if (mScroller.isFinished()) {
            super.scrollTo(scrollX, scrollY);
        }
        awakenScrollBars();
    }

}
