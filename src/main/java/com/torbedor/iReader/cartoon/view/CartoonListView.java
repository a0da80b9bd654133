/*
 * Shows adapter items as a vertical strip of images, each as wide as the view times a zoom factor.
 * Only the children covering the screen plus one extra screen height below are attached; the rest
 * are recycled. Touch input in onTouchEvent becomes drag scrolling, two-finger pinch zoom and, on
 * release, an inertial fling; a double tap reported by the gesture helper toggles the zoom, and
 * scrollByOffset starts a timed vertical scroll. Every move ends in scrollContent, which clamps
 * the offsets, shifts the children, recycles and refills, then notifies the scroll listener.
 * FlingScroller holds the scale animation, the timed scroll and the inertia state, and
 * dispatchDraw advances them once per frame; the layout code places the first child at scrollY +
 * headOffset.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.DoubleTapDetector;
import com.torbedor.iReader.tools.ScreenUtil;

import java.util.ArrayList;

/**
 * Implements ZoomCenterListener so the DoubleTapDetector can report a double-tap point through
 * onZoomCenter; getSelectedView returns null, so no item is ever selected.
 */
public class CartoonListView extends AdapterView<Adapter> implements ZoomCenterListener
{
    /**
     * Stored in mLastPosition when nothing is attached, so the next fillBelow starts at adapter
     * position 0.
     */
    public static final int NO_POSITION = -1;

    // 新增item添加到末尾 / 开头
    public static final int FILL_DOWN = 0;
    public static final int FILL_UP = 1;

    /**
     * DOWN means a finger is down but has not moved past touchSlop, MOVE is a drag, and ZOOM is a
     * two-finger pinch; scrollContent does nothing in ZOOM mode.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_DOWN = 1;
    public static final int MODE_ACTION_MOVE = 2;//滚动
    public static final int MODE_ACTION_ZOOM = 3;

    /**
     * A pinch may go above MAX_SCALE and down to 0.8; when the fingers lift, animateScaleBounds
     * animates the scale back into [MIN_SCALE, MAX_SCALE].
     */
    public static final float MAX_SCALE = 3.0f;
    public static final float MIN_SCALE = 1.0f;
    public static final float SNAP_SCALE = 0.8f;
    public static final float OVERZOOM_SCALE = 1.5f;

    /**
     * VelocityTracker units, in pixels per second; stepFrame divides by it to turn px/s times
     * elapsed milliseconds into pixels, and the friction thresholds are multiples of it.
     */
    public static final int VELOCITY_UNITS = 1000;

    /**
     * Both callbacks drop the scroll bounds, clamp mFirstPosition into the new item range and set
     * mLastPosition one before it. The next onLayout, forced by pendingRelayout, then discards
     * every child and refills downward starting at mFirstPosition.
     */
    public class AdapterDataObserver extends DataSetObserver
    {

        @Override
        public void onChanged()
        {
            // Bounds stay unlimited until updateScrollBounds recomputes them from the new
            // children.
            mFlinger.setUpperBound(Float.MAX_VALUE);
            mFlinger.setLowerBound(-Float.MAX_VALUE);
            int oldMax = mItemCount;
            mItemCount = adapter.getCount();

            if (mItemCount == 0)
            {
                mFirstPosition = 0;
                mLastPosition = NO_POSITION;
                pendingRelayout = true;
            }
            else
            {
                // Example: with 5 items and mFirstPosition 8, the first position becomes 4; with
                // mFirstPosition -1 it becomes 0.
                mFirstPosition = Math.min(mItemCount - 1, Math.max(mFirstPosition, 0));
                mLastPosition = mFirstPosition - 1;
                pendingRelayout = true;
            }
            requestLayout();
        }

        @Override
        public void onInvalidated()
        {
            mFlinger.setUpperBound(Float.MAX_VALUE);
            mFlinger.setLowerBound(-Float.MAX_VALUE);
            mItemCount = adapter.getCount();

            if (mItemCount == 0)
            {
                mFirstPosition = 0;
                mLastPosition = NO_POSITION;
            }
            else
            {
                mFirstPosition = Math.min(mItemCount - 1, Math.max(mFirstPosition, 0));
                mLastPosition = mFirstPosition - 1;
            }
            pendingRelayout = true;

            requestLayout();
        }
    }

    /**
     * The new listener immediately gets one onScroll call with the current positions.
     */
    public void setScrollListener(ScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
        notifyScrollListener();
    }

    /**
     * onScroll receives the first attached position, the number of attached children (preloaded
     * children below the screen included) and the adapter count.
     */
    static public interface ScrollListener
    {
        // 滚动状态
        static int STATE_IDLE = 0;//图片不在滑动
        static int STATE_TOUCH = 1;//图片滑动
        static int STATE_FLING = 2;//释放手指继续滑动

        void onScroll(AdapterView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
        void onScrollStateChanged(AdapterView view, int scrollState);
    }

    /**
     * Holds three animations: a timed scale change (startScale/advanceScale, tracked by done), a
     * timed vertical move over a fixed distance (startFling/advanceHoriz, tracked by finished) and
     * a friction inertia scroll (startTrack/updateWithTime, live while the velocity is not slow).
     * It is an inner class because stepFrame reads the view's width and scale. duration and
     * invDuration are written by both timed start methods.
     */
    public class FlingScroller
    {
        public Interpolator interpolator = new DecelerateInterpolator();
        public boolean finished = true;

        public int startX; // 开始滚动的位置
        public long startTime;
        public int duration;
        public int currPos;
        public float prevValue;
        public float currValue;

        public float startValue;
        public float delta;
        public float totalDelta;
        public float invDuration;

        /**
         * Caps the time step of one inertia frame, so a long gap between draws moves the content
         * by at most 20 ms worth of velocity.
         */
        public static final int MAX_FRAME_MS = 20;
        public int lastDelta;
        public int ticksPerFrame;

        public boolean done = true;
        /**
         * Vertical limits for currY in stepFrame and for scrollY in scrollContent;
         * updateScrollBounds tightens them only once the first or last item is attached, and
         * otherwise they stay unlimited.
         */
        public float upperBound = Float.MAX_VALUE;
        public float lowerBound = -Float.MAX_VALUE;
        public double residual = 0;

        public long lastTime = 0;//滚动初始化时间
        public float friction = 0.975F;

        public float getCurrX()
        {
            return currX;
        }

        public float getVelocityX()
        {
            return velX;
        }

        public float getCurrY()
        {
            return currY;
        }

        public float getVelocityY()
        {
            return velY;
        }

        public void resetVelocity()
        {
            velY = 0;
            velX = 0;
        }

        /**
         * Inertia counts as stopped below 50 px/s on both axes; dispatchDraw keeps stepping the
         * fling while this is false.
         */
        public boolean isSlow()
        {
            return (Math.abs(velY) < 50.0F) && (Math.abs(velX) < 50.0F);
        }

        /**
         * Ends the scale animation and the timed scroll and zeroes the velocity, leaving
         * dispatchDraw nothing to advance.
         */
        public void stopAll()
        {
            finish();
            markHorizFinished();
            resetVelocity();
        }

        /**
         * True only when no scale animation, no timed scroll and no fast inertia is active.
         */
        public boolean isIdle()
                {
                    return isDone() && isSlow() && isHorizFinished();
                }

        public boolean isDone()
        {
            return this.done;
        }

        public void setUpperBound(float upperBound)
        {
            this.upperBound = upperBound;
        }

        public void setLowerBound(float lowerBound)
        {
            this.lowerBound = lowerBound;
        }

        public void finish()
        {
            this.done = true;
        }

        /**
         * Animates currValue by delta from its present value, so callers set currValue to the
         * current scale first; with duration 0 the value jumps at once and done is set.
         */
        public void startScale(float delta, int duration)
        {
            if (duration == 0)
            {
                this.done = true;
                this.prevValue = this.currValue;
                this.currValue = (this.prevValue + delta);
            }
            else
            {
                this.done = false;
                this.duration = duration;
                this.startTime = SystemClock.uptimeMillis();
                this.startValue = this.currValue;
                this.delta = delta;
                this.invDuration = (1.0F / this.duration);
            }
        }

        /**
         * Returns true on each frame that produced a value and keeps the previous one in
         * prevValue, so applyScale can use their ratio. Example: scale 3.6 snapped with delta -0.6
         * over 400 ms gives currValue = 3.6 + sc × -0.6 mid-way, and from 400 ms on exactly 3.0
         * with done set.
         */
        public boolean advanceScale()
        {
            if (this.done)
            {
                return false;
            }
            int timePassed = (int)(SystemClock.uptimeMillis() - this.startTime);
            if (timePassed < this.duration)
            {
                float sc = this.interpolator.getInterpolation(timePassed * this.invDuration);
                this.prevValue = this.currValue;
                this.currValue = (this.startValue + sc * this.delta);
            }
            else
            {
                this.prevValue = this.currValue;
                this.currValue = (this.startValue + this.delta);
                this.done = true;
            }
            return true;
        }

        public void markHorizFinished()
        {
            this.finished = true;
        }

        public boolean isHorizFinished()
        {
            return this.finished;
        }

        /**
         * Starts a timed move of delta pixels from currPos; clampScrollDelta sets currPos to the
         * first child's top minus headOffset before calling this.
         */
        public void startFling(int delta, int duration)
        {
            this.finished = false;
            this.duration = duration;
            this.startTime = SystemClock.uptimeMillis();
            this.startX = currPos;
            this.totalDelta = delta;

            this.lastDelta = 0;
            this.invDuration = (1.0F / this.duration);
            this.ticksPerFrame = Math.round(this.totalDelta / (duration / 16));
        }

        /**
         * lastDelta is the distance covered since the start, not since the previous frame, because
         * dispatchDraw adds it to the fixed startScrollY. Example: delta -600 over 300 ms ends
         * with currPos = startX - 600 and lastDelta = -600.
         */
        public boolean advanceHoriz()
        {
            if (this.finished)
            {
                return false;
            }
            int timePassed = (int)(SystemClock.uptimeMillis() - this.startTime);
            if (timePassed < this.duration)
            {
                float sc = this.interpolator.getInterpolation(timePassed * this.invDuration);
                this.currPos = (this.startX + Math.round(sc * this.totalDelta));
                this.lastDelta =  this.currPos - this.startX;
            }
            else
            {
                this.currPos = (int) (this.startX + this.totalDelta);
                this.lastDelta = this.currPos - this.startX;
                this.finished = true;
            }
            return true;
        }


        //计算各点速度
        public float currX;
        public float velX;
        public float currY;
        public float velY;

        /**
         * Seeds the inertia state: currX and currY are the scroll offsets, and velX and velY are
         * the release velocities in px/s.
         */
        public void startTrack(float currX, float velX, float currY, float velY, long now)
        {
            this.currX = currX;
            this.velX = velX;
            this.velY = velY;
            this.currY = currY;
            this.lastTime = now;//上次计算时间
        }

        // 根据目标点更新当前点及速度
        public void updateWithTime(long offsetTime)
        {
            // Milliseconds since the previous step, capped at MAX_FRAME_MS.
            int ticks = (int) (offsetTime - lastTime);
            ticks = ticks > MAX_FRAME_MS ? MAX_FRAME_MS : ticks;
            // Friction is chosen from the vertical speed alone. At least 30000 px/s keeps 98.5%
            // per step, 15000 to 30000 keeps 98%, 4000 to 15000 keeps 97.5%, and anything slower
            // keeps 94%, so fast flings coast longer and slow ones stop quickly.
            int v = (int) Math.abs(this.velY);
            if (v >= 30 * VELOCITY_UNITS)
            {
                friction = 0.985F;
            }
            else if (v >= 15 * VELOCITY_UNITS && v < 30 * VELOCITY_UNITS)
            {
                friction = 0.98F;
            }
            else if (v >= 4 * VELOCITY_UNITS && v < 15 * VELOCITY_UNITS)
            {
                friction = 0.975F;
            }
            else
            {
                friction = 0.94F;
            }

            stepFrame(ticks);
            lastTime = offsetTime;
        }

        /**
         * Moves by velocity × ticks / 1000, then multiplies the velocity by friction once per
         * call, so the decay is per frame rather than per millisecond. Example: velY 10000 px/s,
         * ticks 16 and friction 0.975 give currY += 160 and velY = 9750. Reaching a vertical bound
         * zeroes velY.
         */
        public void stepFrame(int ticks)
        {
            // 计算新的速度
            this.currY += this.velY * ticks / VELOCITY_UNITS;
            this.velY = this.velY * friction;

            this.currX += ticks * this.velX / VELOCITY_UNITS;
            this.velX = this.velX * friction;

            // 为防止滚过头，滚到边界放弃惯性
            if (this.currY <= this.lowerBound)
            {
                this.currY = this.lowerBound;
                this.velY = 0f;
            }

            if (this.currY >= this.upperBound)
            {
                this.currY = this.upperBound;
                this.velY = 0f;
            }

            // Keeps the horizontal offset within [width × (1 − scale), 0]; at scale 1 both limits
            // are 0. Example: width 1000 at scale 2 allows currX from -1000 to 0.
            if (this.currX >= 0)
            {
                this.currX = 0;
                this.velX = 0f;
            }

            int maxX = (int) (getWidth() * (1 - scale));
            if (this.currX <= maxX)
            {
                this.currX = maxX;
                this.velX = 0f;
            }
        }
    }

    /**
     * Makes layoutVisibleChildren apply ScreenUtil's top offset only on the first layout.
     */
    public boolean firstLayout = true;
    public ScrollListener scrollListener;//滚动事件监听
    public EdgeListener edgeListener;//当滚到顶部/底部时提示
    public Adapter adapter;//数据适配器
    public AdapterDataObserver dataObserver;

    /**
     * When set, the next onLayout discards all children and refills downward from the old first
     * child's top.
     */
    public boolean pendingRelayout;//是否等待重新布局

    /**
     * Holds views detached by recycleOffscreen or onConfigurationChanged; obtainRecycledView hands
     * them back first-in first-out as convertView for adapter.getView, and setAdapter clears them.
     */
    public final ArrayList<View> recycledViews = new ArrayList<>();//缓存view

    public int downX;//按下时x坐标
    public int downY;//按下时y坐标

    /**
     * scrollX is the children's left edge, kept in [width × (1 − scale), 0] while scrolling;
     * scrollY is the origin from which headOffset is measured.
     */
    public int scrollX;
    public int scrollY;

    /**
     * Captured when a drag, a fling frame or a timed scroll begins; scrollContent adds the gesture
     * delta to these values rather than to the current offsets.
     */
    public int startScrollY;//滑动起始位置竖直方向坐标
    public int startScrollX;//滑动起始位置水平方向坐标
    public int touchSlop;//scroll事件坐标移动超过此阀值才进入触摸监听(fling ing)
    public VelocityTracker velocityTracker;
    public Rect hitRect;

    public DoubleTapDetector gestureHelper;

    public int touchMode = MODE_IDLE;//触摸模式
    /**
     * Starts at -1, so the first state reported while a listener is set always differs and is
     * delivered.
     */
    public int scrollState = -1;

    /**
     * Width multiplier: children are scale × view width wide and keep their LayoutParams aspect
     * ratio.
     */
    public float scale;
    public float pinchStartSpan;//初始手指间距
    public float pinchStartScale; //初始缩放倍数
    public int pinchCenterX;	//捏触中点坐标X
    public int pinchCenterY;	//捏触中点坐标Y
    public int screenHeight;
    /**
     * Distance from scrollY to the first attached child's top. Recycling a top child adds its
     * height, prepending one in fillAbove subtracts it, and applyScale multiplies it by the zoom
     * ratio.
     */
    public int headOffset;//顶部偏移量
    /**
     * Half of it becomes the top and bottom padding of each attached child.
     */
    public int itemPadding;// 合并所有图片时，图片之间的间隙

    public CartoonListView(Context context)
    {
        super(context);
        init(context);
    }

    public CartoonListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    // 返回包含该点的子view下标，没有则返回-1
    private int findChildIndexAt(int x, int y)
    {
        // The hit rectangle is allocated once and reused for every query.
        if (hitRect == null)
        {
            hitRect = new Rect();
        }
        for (int index = 0; index < getChildCount(); index++)
        {
            getChildAt(index).getHitRect(hitRect);
            if (hitRect.contains(x, y))
            {
                return index;
            }
        }
        return -1;
    }

    /**
     * Child index plus mFirstPosition gives the adapter position, because children are attached in
     * adapter order starting at mFirstPosition.
     */
    private void performItemClickAt(int x, int y)
    {
        int index = findChildIndexAt(x, y);
        if (index != -1)
        {
            View child = getChildAt(index);
            int position = mFirstPosition + index;
            performItemClick(child, position, adapter.getItemId(position));
        }
    }

    /**
     * Serves as the animation loop. Each draw advances the scale animation, then the timed scroll
     * only if no scale is running, then inertia only if neither is running. The moving paths call
     * invalidate, which requests the next draw. The idle state is reported once nothing moves and
     * no drag or pinch is active.
     */
    @Override
    public void dispatchDraw(Canvas canvas)
    {
        if (getChildCount() > 0)
        {
            if (mFlinger.advanceScale())
            {
                applyScale(mFlinger.prevValue, mFlinger.currValue);
            }
            if (mFlinger.isDone() && mFlinger.advanceHoriz())
            {
                scrollContent(0, mFlinger.lastDelta);
            }
            //fling 事件回调
            if (mFlinger.isDone() && mFlinger.isHorizFinished() && !mFlinger.isSlow())
            {
                // startScrollY is reset to the current position on every frame, so the delta
                // passed below lands scrollY on currY (startScrollY + currY − startScrollY),
                // subject to the bounds.
                int topOffset = this.getChildAt(0).getTop() - headOffset;
                startScrollY = topOffset;

                mFlinger.updateWithTime(SystemClock.uptimeMillis());
                scrollContent((int) (mFlinger.getCurrX() - startScrollX), (int) mFlinger.getCurrY() - startScrollY);
            }
            if ((touchMode == MODE_IDLE || touchMode == MODE_DOWN) && mFlinger.isDone() && mFlinger.isSlow()
                    && mFlinger.isHorizFinished())
            {
                setScrollState(ScrollListener.STATE_IDLE);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * screenHeight, the display height, is the extra margin below the view that fillBelow preloads
     * and recycleOffscreen keeps.
     */
    private void init(Context c)
    {
        screenHeight = DeviceInfor.DisplayHeight();
        mFlinger = new FlingScroller();
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        gestureHelper = new DoubleTapDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(), ViewConfiguration.get(getContext()).getScaledDoubleTapSlop());
        gestureHelper.setZoomCenterListener(this);
    }

    @Override
    public Adapter getAdapter()
    {
        return adapter;
    }

    public void setEdgeListener(EdgeListener listener)
    {
        this.edgeListener = listener;
    }

    //设置上下item间距，适合两图无间隙的显示(居中显示)
    public void setItemPadding(int padding)
    {
        this.itemPadding = padding;
    }

    public int mFirstPosition = 0;
    public int mLastPosition;//列表item的最后位置

    @Override
    public int getFirstVisiblePosition()
    {
        return mFirstPosition;
    }

    /**
     * Drops the scroll offset and lays out again with mFirstPosition at the top. The attached
     * children go to recycledViews, so getView can reuse them and fillBelow remeasures any whose
     * width no longer fits.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        scrollY = 0;
        headOffset = 0;

        if (mItemCount <= 0) {
            mFirstPosition = 0;
            mLastPosition = NO_POSITION;
        } else {
            mFirstPosition = Math.min(mItemCount - 1, Math.max(mFirstPosition, 0));
            mLastPosition = mFirstPosition - 1;
        }
        mFlinger.setUpperBound(Float.MAX_VALUE);
        mFlinger.setLowerBound(-Float.MAX_VALUE);

        int count = getChildCount();
        if (count > 0)
        {
            for (int i = 0; i < count; i++)
            {
                View v = getChildAt(i);
                recycledViews.add(v);
            }
        }
        removeAllViewsInLayout();
        requestLayout();
        notifyScrollListener();
    }

    /**
     * With pendingRelayout, the children are dropped and refilled downward from the old first
     * child's top; with no children, filling starts from scrollY; otherwise only recycling and
     * topping up run. layoutVisibleChildren then remeasures and places every child.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        if (adapter == null)
            return;

        int oldScroll = scrollY;
        if (pendingRelayout)
        {
            if (getChildCount() > 0)
            {
                oldScroll = getChildAt(0).getTop();
            }
            removeAllViewsInLayout();
        }

        if (getChildCount() == 0)
        {
            int scrollOffset = 0;
            fillBelow(oldScroll, scrollOffset);
        }
        else
        {
            // delta is how far the children lag behind scrollY + headOffset; it is 0 when they
            // already agree.
            int top = getChildAt(0).getTop() - headOffset;
            int delta = scrollY - top;
            recycleOffscreen(delta);
            adjustFill(delta);
        }

        layoutVisibleChildren();

        invalidate();
        this.pendingRelayout = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The gesture helper receives the measured size after every measure pass.
        gestureHelper.setSize(this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * Pointers 0 and 1 both exist on ACTION_POINTER_DOWN. Motion is stopped, and the starting span
     * and scale are stored so updatePinch can work relative to them.
     */
    private void startPinch(MotionEvent ev)
    {
        mFlinger.stopAll();
        int x1 = (int) ev.getX();
        int y1 = (int) ev.getY();
        int x2 = (int) ev.getX(1);
        int y2 = (int) ev.getY(1);
        pinchCenterX = (x1 + x2) / 2;
        pinchCenterY = (y1 + y2) / 2;

        pinchStartSpan = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        pinchStartScale = scale;
        touchMode = MODE_ACTION_ZOOM;//触控点大于等于两点开始监听缩放
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // With no children attached, events are not consumed.
        if (getChildCount() == 0) {
            return false;
        }

        boolean eventHandled = true;

        // Every event reaches the gesture helper first; its result decides in startDrag whether
        // running motion is stopped.
        final boolean isHandledDoubleTap = gestureHelper.onTouchEvent(ev);

        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev, isHandledDoubleTap);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startPinch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move becomes a drag only after passing touchSlop; the first move past it
                // resets the down point, so the content does not jump by the slop distance.
                if (touchMode == MODE_DOWN)
                {
                    beginDragIfMoved(ev);
                }
                else if (touchMode == MODE_ACTION_MOVE)
                {
                    velocityTracker.addMovement(ev);
                    // The delta is measured from the down point and added to startScrollX and
                    // startScrollY inside scrollContent.
                    scrollContent((int) ev.getX() - downX, (int) ev.getY() - downY);
                    break;
                }
                else if (touchMode == MODE_ACTION_ZOOM)
                {
                    updatePinch(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
                float velocityY = 0;
                float velocityX = 0;
                if (touchMode == MODE_ACTION_MOVE)
                {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);

                    velocityX = velocityTracker.getXVelocity();
                    velocityY = velocityTracker.getYVelocity();
                }
                // Edge callbacks fire only for a vertical move of more than 50 px whose target
                // would pass a bound. Example: at the top with upperBound 0 and startScrollY 0,
                // dragging down 120 px gives currentY 120 ≥ 0, so onReachStart fires.
                int deltaY = (int) ev.getY() - downY;
                if (Math.abs(deltaY) > 50)
                {
                    float currentY = startScrollY + (int) ev.getY() - downY;
                    if (currentY >= mFlinger.upperBound)
                    {
                        if (edgeListener != null)
                        {
                            edgeListener.onReachStart();
                        }
                    } else if (currentY <= mFlinger.lowerBound)
                    {
                        if (edgeListener != null)
                        {
                            edgeListener.onReachEnd();
                        }
                    }
                }
                endTouch(velocityX, velocityY);
                break;
            // Any other action, such as a cancel, ends the gesture without a fling.
            default:
                endTouch(0, 0);
                break;
        }

        return eventHandled;
    }

    public int mItemCount;//item总数

    private View obtainRecycledView()
    {
        // Returns null when nothing is cached; getView then creates a view, and the callers
        // measure it.
        if (this.recycledViews.size() != 0)
        {
            View recycleView = recycledViews.remove(0);
            return recycleView;
        }
        return null;
    }

    /**
     * Unregisters the observer from the old adapter and clears the views it built. It then resets
     * scroll, zoom, positions and the FlingScroller before a fresh layout from position 0.
     */
    @Override
    public void setAdapter(Adapter newAdapter)
    {
        if ((this.adapter != null) && (this.dataObserver != null))
        {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }

        this.adapter = newAdapter;
        recycledViews.clear();

        if (this.adapter != null)
        {
            this.dataObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(this.dataObserver);
            mItemCount = this.adapter.getCount();
        }

        scrollX = 0;
        scrollY = 0;
        headOffset = 0;
        scale = 1.0F;
        mFirstPosition = 0;
        mLastPosition = NO_POSITION;

        startScrollY = 0;
        mFlinger = new FlingScroller();
        removeAllViewsInLayout();
        requestLayout();
    }

    //跳转item
    @Override
    public void setSelection(int position)
    {
        // Positions outside [0, count) are ignored; otherwise layout restarts with the requested
        // item at the top and no offset.
        int count = adapter == null ? 0 : adapter.getCount();
        if ((position < 0) || (position >= count))
        {
            return;
        }

        this.scrollY = 0;
        this.headOffset = 0;
        mFirstPosition = position;
        mLastPosition = (mFirstPosition - 1);
        startScrollY = 0;
        mFlinger.setUpperBound(Float.MAX_VALUE);
        mFlinger.setLowerBound(-Float.MAX_VALUE);
        removeAllViewsInLayout();
        requestLayout();
        notifyScrollListener();
    }

    @Override
    public View getSelectedView()
    {
        return null;
    }

    /**
     * Rescales the attached children from previousScale to currentScale around (pinchCenterX,
     * pinchCenterY); it does nothing while inertia is faster than the slow threshold.
     */
    private void applyScale(float previousScale, float currentScale)
    {
        mFlinger.setUpperBound(Float.MAX_VALUE);
        mFlinger.setLowerBound(-Float.MAX_VALUE);

        int count = getChildCount();
        if (count < 1)
        {
            return;
        }

        if(!mFlinger.isSlow())
        {
            return;
        }

        //刷新一遍子view，更新view的高度宽度
        float ratio = currentScale / previousScale;
        // Offsets are scaled about the pinch centre, so the point under it stays put. Example:
        // scrollY -200, centre y 500 and ratio 1.5 give (-200 − 500) × 1.5 + 500 = -550.
        scrollY = (int) ((scrollY - pinchCenterY) * ratio + pinchCenterY);
        scrollX = (int) ((scrollX - pinchCenterX) * ratio + pinchCenterX);
        // headOffset is a sum of child heights, so it scales with the children.
        headOffset = (int) (headOffset * ratio);
        scale = currentScale;
        // 还原时，图片对齐中间
        if (currentScale < MIN_SCALE)
        {
            // Below 1× the strip is centred: width 1000 at scale 0.8 gives scrollX 100.
            scrollX = (int) (getWidth() * (MIN_SCALE - currentScale) / 2F);
        }
        else
        {
            // 横向偏移限制在图片范围内
            scrollX = (int) Math.min(0, Math.max(scrollX, getWidth() * (MIN_SCALE - currentScale)));
        }
        // Using the children's positions before rescaling, a gap above the first item is closed by
        // moving scrollY up, and a gap below the last item by moving it down.
        if (mFirstPosition == 0)
        {
            int offset = getChildAt(0).getTop();
            if (offset > 0)
            {
                scrollY -= offset;
            }
        }
        else if (mLastPosition == adapter.getCount() - 1)
        {
            View v = getChildAt(count - 1);
            int offset = v.getBottom();
            if (offset < getHeight())
            {
                scrollY += getHeight() - offset;
            }
        }

        //刷新当前view，item数不变
        int top = this.scrollY + headOffset;
        int w = (int) (getWidth() * scale);
        count = getChildCount();
        for (int index = 0; index < count; index++)
        {
            View child = getChildAt(index);
            // Height follows the LayoutParams aspect ratio: w 1080 with params 800×1200 gives
            // 1620.
            int childHeight = child.getLayoutParams().height * w / child.getLayoutParams().width;
            child.measure(w | MeasureSpec.EXACTLY, MeasureSpec.EXACTLY | childHeight);
            child.layout(this.scrollX, top, w + this.scrollX, top + childHeight);
            top += childHeight;
        }

        // The rescaled children may now cover more or less of the screen, so recycling and filling
        // run after the relayout.
        int toffset = getChildAt(0).getTop() - headOffset;
        int delta = scrollY - toffset;
        recycleOffscreen(delta);
        adjustFill(delta);
        invalidate();

    }

    /**
     * Repeated states are ignored. A state is recorded only while a listener is set, so changes
     * made with no listener are not remembered.
     */
    public void setScrollState(int scrollState)
    {
        if (scrollState == this.scrollState)
        {
            return;
        }

        if (scrollListener != null)// 回调滚动事件监听
        {
            this.scrollState = scrollState;
            scrollListener.onScrollStateChanged((AdapterView) this, this.scrollState);
        }
    }

    // 手指抬起
    private void onPointerUp(MotionEvent ev)
    {
        // Lifting any finger ends the whole gesture: the remaining finger does nothing until the
        // next ACTION_DOWN, and an out-of-range scale is animated back.
        touchMode = MODE_IDLE;
        animateScaleBounds();
    }

    private void updatePinch(MotionEvent ev)
    {
        int x1 = (int) ev.getX();
        int y1 = (int) ev.getY();
        int x2 = (int) ev.getX(1);
        int y2 = (int) ev.getY(1);
        float span = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

        float currentScale = scale;
        // The scale follows the ratio of finger spans, with 0.8 as the floor and no ceiling until
        // release. Example: start span 200 at scale 1 and span 500 give 2.5; span 800 gives 4.0,
        // which is later animated back to 3.0.
        float newScale = pinchStartScale * (span / pinchStartSpan);
        applyScale(currentScale, newScale < 0.8f ? 0.8f : newScale);
    }

    /**
     * Animates a scale outside [MIN_SCALE, MAX_SCALE] to the nearest bound over 400 ms;
     * dispatchDraw applies each step through applyScale.
     */
    private void animateScaleBounds()
    {
        if (scale < MIN_SCALE) {
            mFlinger.currValue = scale;
            mFlinger.startScale(MIN_SCALE - scale, 400);
            invalidate();
        } else if (scale > MAX_SCALE) {
            mFlinger.currValue = scale;
            mFlinger.startScale(MAX_SCALE - scale, 400);
            invalidate();
        }
    }

    private void updateScrollBounds()
    {
        if (adapter == null)
        {
            mFlinger.setUpperBound(Float.MAX_VALUE);
            mFlinger.setLowerBound(-Float.MAX_VALUE);
            return;
        }

        if (mFirstPosition == 0 && getChildCount() > 0)
        {
            View view = getChildAt(0);
            int start = view.getTop();
            // Reduces to -headOffset, plus ScreenUtil's top offset when present: the largest
            // scrollY that keeps the first item's top from moving below the top edge (or below
            // that offset).
            int upperBound = start - headOffset - start;
            if (ScreenUtil.hasTopOffset)
            {
                upperBound += ScreenUtil.getTopOffset();
            }
            mFlinger.setUpperBound(upperBound);
        }
        //上滑处理
        if ((mFirstPosition + getChildCount()) == adapter.getCount())
        {
            int count = getChildCount();
            if (count > 0)
            {
                View v = getChildAt(count - 1);
                int end = v.getBottom();
                int head = getChildAt(0).getTop() - headOffset;//缓存存放顶部坐标
                // head is the current scroll origin, so the bound is the scrollY at which the last
                // item's bottom meets the view's bottom. Example: head -100, view height 1800 and
                // last bottom 2300 give -600.
                mFlinger.setLowerBound(head + getHeight() - end);
            }
        }
    }

    public FlingScroller mFlinger;//滑动处理组件

    // 通知滚动事件
    public void notifyScrollListener()
    {
        // The visible count passed on is getChildCount(), which includes children preloaded below
        // the screen.
        if (scrollListener != null)
        {
            scrollListener.onScroll((AdapterView) this, mFirstPosition, getChildCount(), mItemCount);
        }
    }

    // 按当前缩放重新测量并排布所有子view
    private void layoutVisibleChildren()
    {
        int childCount = getChildCount();
        if (childCount < 1)
        {
            return;
        }

        // Children are stacked without gaps from scrollY + headOffset, each with its own
        // aspect-ratio height.
        int top = this.scrollY + headOffset;
        for (int index = 0; index < childCount; index++)
        {
            View child = getChildAt(index);
            int w = (int) (getWidth() * scale);
            int childHeight = child.getLayoutParams().height * w / child.getLayoutParams().width;
            child.measure(w | MeasureSpec.EXACTLY, MeasureSpec.EXACTLY | childHeight);
            child.layout(this.scrollX, top, w + this.scrollX, top + childHeight);
            top += childHeight;
        }

        // On the first layout at position 0, the content is shifted down once by ScreenUtil's top
        // offset; firstLayout is cleared either way.
        if (ScreenUtil.hasTopOffset && firstLayout && getFirstVisiblePosition() == 0 && ScreenUtil.getTopOffset() != 0)
        {
            scrollContent(0, ScreenUtil.getTopOffset());
            firstLayout = false;
        }
        else
        {
            firstLayout = false;
        }

        // If the stacked children end above the bottom of the view outside a pinch, the size of
        // that gap is passed to DelayedLayoutRunnable after 100 ms.
        if (touchMode != MODE_ACTION_ZOOM && top < getHeight())
        {
            final int offset = getHeight() - top;
            postDelayed(new DelayedLayoutRunnable(this, offset), 100);
        }
    }

    /**
     * Tops up both ends after a move: below from the last child's bottom and above from the first
     * child's top, both shifted by delta.
     */
    void adjustFill(int delta)
    {
        int bottom = getChildAt(getChildCount() - 1).getBottom();
        fillBelow(bottom, delta);
        int top = getChildAt(0).getTop();
        fillAbove(top, delta);
    }

    /**
     * Appends items after mLastPosition while the next top (bottom + delta) lies above height +
     * screenHeight, so about one extra screen stays loaded below. A reused view of the right width
     * with no pending layout request is only moved, which avoids a measure.
     */
    private void fillBelow(int bottom, int delta)
    {
        int y = bottom + delta;
        while ((y < getHeight() + screenHeight) && (mLastPosition < adapter.getCount() - 1))
        {
            mLastPosition += 1;
            //ui item的最小位置已经小于0
            if (mLastPosition < 0)
            {
                continue;
            }
            View obtainedChild = this.obtainRecycledView();

            int w = (int) (getWidth() * scale);
            // Measures only when no view was reused, the reused width differs from the current
            // scaled width, or the view requests layout.
            boolean measureChild = (obtainedChild == null) || (obtainedChild.getWidth() != w);
            View newChild = this.adapter.getView(mLastPosition, obtainedChild, this);
            boolean requested = newChild.isLayoutRequested();
            measureChild = measureChild || requested;
            this.attachViewAndMeasure(newChild, 0, measureChild);
            if (measureChild)
            {
                newChild.layout(this.scrollX, y, this.scrollX + newChild.getMeasuredWidth(), y + newChild.getMeasuredHeight());
            }
            else
            {
                newChild.offsetLeftAndRight(this.scrollX - newChild.getLeft());
                newChild.offsetTopAndBottom(y - newChild.getTop());
            }
            y += newChild.getMeasuredHeight();
        }
    }

    /**
     * Prepends items while the gap above (top + delta) is positive, so it stops at the view's top
     * edge and keeps no extra screen above. Each prepended height is subtracted from headOffset,
     * so scrollY + headOffset stays the first child's top.
     */
    private void fillAbove(int top, int delta)
    {
        int i = top + delta;
        while ((i > 0) && (mFirstPosition > 0))
        {
            mFirstPosition -= 1;
            View obtainedChild = obtainRecycledView();
            int w = (int) (getWidth() * scale);
            boolean measureChild = (obtainedChild == null) || (obtainedChild.getWidth() != w);
            View newChild = adapter.getView(mFirstPosition, obtainedChild, this);
            boolean requested = newChild.isLayoutRequested();
            measureChild = measureChild || requested;
            attachViewAndMeasure(newChild, 1, measureChild);
            if (measureChild)
            {
                newChild.layout(scrollX, i - newChild.getMeasuredHeight(), scrollX + newChild.getMeasuredWidth(), i);
            }
            else
            {
                newChild.offsetLeftAndRight(scrollX - newChild.getLeft());
                newChild.offsetTopAndBottom(i - newChild.getBottom());
            }
            i -= newChild.getMeasuredHeight();
            headOffset -= newChild.getMeasuredHeight();
        }
    }

    /**
     * Detaches children that, once moved by delta, lie wholly above the view or start more than
     * screenHeight below it; at least one child always remains. Top removals advance
     * mFirstPosition and add their height to headOffset, and bottom removals decrease
     * mLastPosition.
     */
    private void recycleOffscreen(int delta)
    {
        int count = getChildCount();
        if (count > 1)
        {
            View child = getChildAt(0);
            int childBottom = child.getBottom();

            while ((child != null) && (childBottom + delta < 0))
            {
                removeViewInLayout(child);
                count -= 1;
                this.recycledViews.add(child);
                mFirstPosition += 1;
                headOffset += child.getMeasuredHeight();

                if (count > 1)
                {
                    child = getChildAt(0);
                    childBottom = child.getBottom();
                }
                else
                {
                    child = null;
                    childBottom = 0;
                }
            }

        }

        if (count > 1)
        {
            View child = getChildAt(count - 1);
            int childTop = child.getTop();

            while ((child != null) && (childTop + delta > getHeight() + screenHeight))
            {
                removeViewInLayout(child);
                count -= 1;
                this.recycledViews.add(child);
                mLastPosition -= 1;
                if (count > 1)
                {
                    child = getChildAt(count - 1);
                    childTop = child.getTop();
                }
                else
                {
                    child = null;
                    childTop = 0;
                }
            }

        }
    }

    private void attachView(View child, int index)
    {
        // Always measures the child.
        this.attachViewAndMeasure(child, index, true);
    }

    /**
     * index acts as a flag: 1 prepends the child at position 0 and any other value appends it.
     * LayoutParams are required because their width and height give the aspect ratio; a child
     * without them throws.
     */
    private void attachViewAndMeasure(View child, int index, boolean needMeasure)
    {
        int lpIndex = -1;
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null)
        {
            throw new RuntimeException("child view mast have LayoutParams!!!");
        }

        if (index == 1)
        {
            lpIndex = 0;
        }

        // 设置item的上下间距
        int halfPadding = itemPadding >> 1;
        child.setPadding(0, halfPadding, 0, halfPadding);

        this.addViewInLayout(child, lpIndex, layoutParams, true);
        if (needMeasure)
        {
            int width = (int) ((getWidth()) * this.scale);
            // Example: a view 1080 wide at scale 1.5 with params 800×1200 gets width 1620 and
            // height 2430.
            int height = (int) (getWidth() * this.scale * layoutParams.height / layoutParams.width);
            child.measure(width | MeasureSpec.EXACTLY, height | MeasureSpec.EXACTLY);
        }
    }


    /**
     * A touch that lands during any motion cancels the gesture helper, and the motion itself is
     * stopped unless gestureHelper.onTouchEvent returned true for this event.
     */
    private void startDrag(MotionEvent ev, boolean isInTapRegion)
    {
        touchMode = MODE_DOWN;
        if (!mFlinger.isIdle())
        {
            gestureHelper.cancel();
        }
        if (!isInTapRegion)
        {
            mFlinger.stopAll();
        }

        downX = (int) ev.getX();
        downY = (int) ev.getY();

        // This local headOffset shadows the field: it is the first child's top minus the field,
        // which is the current scroll origin.
        int headOffset = this.getChildAt(0).getTop() - this.headOffset;
        this.startScrollY = headOffset;
        this.startScrollX = this.scrollX;
        // A new VelocityTracker is obtained for each gesture; endTouch recycles it.
        this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(ev);
    }

    /**
     * The slop test is a square: moving more than touchSlop on either axis starts the drag.
     */
    private boolean beginDragIfMoved(MotionEvent ev)
    {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if ((x < downX - touchSlop) || (x > downX + touchSlop) || (y < downY - touchSlop) || (y > downY + touchSlop))
        {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            touchMode = MODE_ACTION_MOVE;
            return true;
        }

        return false;
    }

    /**
     * Every move of the content goes through here. It refreshes the bounds, clamps the start
     * offsets plus delta, shifts each child by the change, then recycles, fills and reports. It is
     * ignored during a pinch and while a scale animation runs.
     */
    private void scrollContent(int deltaX, int deltaY)
    {
        this.updateScrollBounds();
        if (touchMode != MODE_ACTION_ZOOM && this.mFlinger.isDone())
        {
            // X is clamped to [width × (1 − scale), 0] and Y to [lowerBound, upperBound]. Example:
            // width 1000, scale 2, startScrollX -300 and deltaX -900 give max(-1200, -1000) =
            // -1000.
            int left = (int) Math.max(startScrollX + deltaX, getWidth() - getWidth() * scale);
            int newScrollDeltaX = Math.min(left, 0);
            int newScrollY = (int) Math.min(mFlinger.upperBound, Math.max(this.startScrollY + deltaY, mFlinger.lowerBound));
            int deltaScrollY = newScrollY - scrollY;
            int deltaScrollX = newScrollDeltaX - scrollX;
            this.scrollY = newScrollY;
            this.scrollX = newScrollDeltaX;

            int count = getChildCount();
            for (int index = 0; index < count; index++)
            {
                int ddx = deltaScrollX;
                int ddy = deltaScrollY;
                View child = getChildAt(index);

                if (ddx != 0)
                {
                    child.offsetLeftAndRight(ddx);
                }
                if (ddy != 0)
                {
                    child.offsetTopAndBottom(ddy);
                }
                child.getHeight();
            }

            int activeTop = scrollY;
            if (getChildCount() == 0)
            {
                int top = 0;
                fillBelow(activeTop, top);
            }
            else
            {
                // After the shift the children agree with scrollY, so delta2 is normally 0 and
                // only recycling and filling happen.
                int top = getChildAt(0).getTop() - headOffset;
                int delta2 = scrollY - top;
                recycleOffscreen(delta2);
                adjustFill(delta2);
            }
            notifyScrollListener();

            // A move with no finger down is reported as a fling; any other move is reported as
            // touch scrolling.
            switch (touchMode)
            {
                case MODE_IDLE:
                    setScrollState(ScrollListener.STATE_FLING);
                    break;
                case MODE_DOWN:
                case MODE_ACTION_MOVE:
                case MODE_ACTION_ZOOM:
                    setScrollState(ScrollListener.STATE_TOUCH);
                    break;
                default:
                    break;
            }
            invalidate();
        }
    }

    /**
     * A non-zero release velocity starts inertia from the current offsets and takes its first step
     * at once; dispatchDraw continues it. A scale snap started just before leaves isDone false, so
     * no fling starts while the scale returns to range.
     */
    private void endTouch(float vX, float vY)
    {
        if(velocityTracker != null){
            velocityTracker.recycle();
            velocityTracker = null;
        }


        touchMode = MODE_IDLE;
        animateScaleBounds();

        if (mFlinger.isDone() && (vX != 0 || vY != 0))//两种状态一起成立
        {
            mFlinger.startTrack(scrollX, vX, scrollY, vY, SystemClock.uptimeMillis());
            startScrollY = getChildAt(0).getTop() - headOffset;
            mFlinger.updateWithTime(SystemClock.uptimeMillis());
            scrollContent((int) (mFlinger.getCurrX() - startScrollX), (int) mFlinger.getCurrY() - startScrollY);
        }
    }

    /**
     * Scrolls vertically by offset over duration milliseconds. It ends any inertia and is ignored
     * while an earlier timed scroll is still running.
     */
    public void scrollByOffset(int offset, int duration)
    {
        if (getChildCount() < 1)
        {
            return;
        }
        mFlinger.resetVelocity();
        if (mFlinger.isHorizFinished())
        {
            startScrollY = getChildAt(0).getTop() - headOffset;
            startScrollX = scrollX;
            clampScrollDelta(offset, duration);
        }
    }

    @Override
    public void onZoomCenter(int x, int y)
    {
        // When CartoonHelper allows double-tap zoom, the tap point becomes the centre for the
        // animated scale change.
        if (CartoonHelper.isDoubleClickZoomable())
        {
            pinchCenterX = x;
            pinchCenterY = y;
            animateScaleReset();
        }
    }

    /**
     * Toggles the zoom over 400 ms: any scale other than 1 animates back to 1, and 1 animates to
     * 1.5.
     */
    private void animateScaleReset()
    {
        if (scale != 1.0F)
        {
            mFlinger.currValue = scale;
            mFlinger.startScale(1.0F - scale, 400);
            invalidate();
        }
        else if (scale == 1.0F)
        {
            mFlinger.currValue = scale;
            mFlinger.startScale(0.5F, 400);
            invalidate();
        }
    }

    private void clampScrollDelta(int deltaY, int duration)
    {
        // lastPosition is one past the last attached position, so it equals mItemCount when the
        // final item is attached. The first branch runs unless there is nothing to move or the
        // content already rests on the edge it is pushed toward.
        int firstPosition = mFirstPosition;
        int childCount = getChildCount();
        int lastPosition = firstPosition + childCount;
        int height = getHeight();

        if ((deltaY != 0) && (mItemCount != 0) && (childCount != 0) && ((firstPosition != 0) || (getChildAt(0).getTop() != 0) || (deltaY <= 0)) && ((lastPosition != mItemCount) || (getChildAt(childCount - 1).getBottom() != height) || (deltaY >= 0)))
        {
            mFlinger.currPos = getChildAt(0).getTop() - headOffset;

            // 不超出第一项顶部
            if ((firstPosition == 0) && (deltaY > 0))
            {
                // Example: a first-child top of -300 with deltaY 500 would leave a 200 px gap, so
                // deltaY becomes 300 and the top lands at 0.
                int screenDelta = deltaY + getChildAt(0).getTop();
                if (screenDelta > 0)
                {
                    deltaY = -getChildAt(0).getTop();
                }
            }
            // 不超出最后一项底部
            else if (lastPosition == mItemCount)
            {
                if (deltaY < 0)
                {
                    // Example: last bottom 2000, view height 1800 and deltaY -500 give 1500 <
                    // 1800, so deltaY becomes -200.
                    int screenDelta = deltaY + getChildAt(childCount - 1).getBottom();
                    if (screenDelta < getHeight())
                    {
                        deltaY = getHeight() - getChildAt(childCount - 1).getBottom();
                    }
                }
            }
            mFlinger.startFling(deltaY, duration);
            invalidate();
        }
        else if ((firstPosition == 0) && (getChildAt(0).getTop() == 0) && (deltaY > 0))
        {
            // Pushing down while the first item's top is already at 0 only reports the start edge.
            if (edgeListener != null)
            {
                edgeListener.onReachStart();
            }
        }
        else if (lastPosition == mItemCount)
        {
            // Pushing up while the last item's bottom already meets the view's bottom only reports
            // the end edge.
            int childBottom = getChildAt(childCount - 1).getBottom();
            if ((childBottom == height) && (deltaY < 0))
            {
                if (edgeListener != null)
                {
                    edgeListener.onReachEnd();
                }
            }
        }
    }

    /** How the pages are laid out (0: the reader's own layout). */
    public int listMode;

    /**
     * Stores the mode and requests a layout pass.
     */
    public void setListMode(int mode) {
        listMode = mode;
        requestLayout();
    }
}
