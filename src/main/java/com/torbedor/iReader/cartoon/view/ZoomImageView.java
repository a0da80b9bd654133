/*
 * Shows one bitmap that can be panned, pinch-zoomed, double-tap zoomed and flung, drawing by hand
 * only the part that falls inside the view, with a danmu overlay painted on top. The inner
 * ZoomScroller holds the shared state: the image centre's offset from the view centre (currX,
 * currY) and the current scale, either applied at once or animated frame by frame through
 * computeScroll. updateDisplayRect turns that state into displayRect, the image's on-screen
 * bounds, which onDraw clips into srcRect/dstRect and which the touch code reads to clamp drags. A
 * gesture runs ACTION_DOWN, then moves in drag or zoom mode, then fling on pointer-up or release,
 * which pulls the scale back into range and the edges back to the view borders. With zoomEnabled
 * false, drawing and the bitmap fall back to plain ImageView behaviour and touches are not
 * handled.
 */
package com.torbedor.iReader.cartoon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.DoubleTapDetector;
import com.torbedor.iReader.read.Config.ConfigMgr;

import unnamed.AvatarImageLoader;
import com.torbedor.iReader.cartoon.view.DanmuView;

public class ZoomImageView extends ImageView implements ZoomCenterListener {

    /**
     * Values for touchMode: NONE between gestures, PRESSED after the first finger lands and before
     * it leaves the touch slop, DRAG while panning with one finger, ZOOM while two fingers pinch.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PRESSED = 1;
    public static final int MODE_MOVING = 2;
    public static final int MODE_DRAG = 3;
    public static final int MODE_ZOOM = 4;

    /**
     * Used as a multiplier of the fit-width scale in zoomToScale and also as the argument that
     * selects its zoom-in branch; with a 1080 px view and a 720 px wide bitmap, fit-width is 1.5
     * and the double-tap target is 2.25.
     */
    public static final float DOUBLE_TAP_SCALE = 1.5f;

    public Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Height returned by getDisplayHeight when this view is exactly as wide as its grandparent.
     */
    public int itemHeight = AvatarImageLoader.ITEM_PADDING + (AvatarImageLoader.ITEM_NORMAL_MODE + AvatarImageLoader.ITEM_SCALE_MODE) * 6;
    /**
     * Upper limit as a multiple of the fit-width scale; fling pulls any larger scale back to it.
     * Double-tap zoom does not use it.
     */
    public float maxScale = 3f;
    /**
     * Both are rebuilt on every zoomed draw: srcRect in bitmap pixels, dstRect in view pixels.
     */
    public Rect dstRect = new Rect(), srcRect = new Rect();
    public RectF displayRectF = new RectF();
    public Bitmap bitmap;
    public int bitmapWidth, bitmapHeight;
    public int viewWidth, viewHeight;
    /**
     * Grandparent width and the height this view would have at that width; a 1080 px grandparent
     * with a 540x800 view gives 1600.
     */
    public int parentWidth, scaledParentHeight;
    public ZoomScroller scroller;
    public VelocityTracker velocityTracker;
    public int touchMode = MODE_NONE;
    public int lastX, lastY, touchSlop;
    /**
     * Captured at ACTION_POINTER_DOWN; each pinch move scales relative to these, so the scale does
     * not drift over many moves.
     */
    public float pinchStartDistance, pinchStartScale;
    /**
     * Anchor point that stays fixed on screen while zooming: the pinch midpoint or the double-tap
     * point.
     */
    public int focusX, focusY;

    /**
     * On-screen bounds of the whole bitmap at the current scale and offset; they may reach past
     * the view on any side.
     */
    public Rect displayRect = new Rect();
    /**
     * Their product is 0.16, so a 2000 px/s release velocity becomes a 320 px fling.
     */
    public float flingScale = 0.2f, flingDamping = 0.8f;

    public Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Set on a fling that would carry an edge past the view border, so the image runs slightly
     * past the edge and settles back.
     */
    public Interpolator overshootInterpolator = new OvershootInterpolator();

    public boolean zoomEnabled = true;
    public DanmuView danmuView;
    public DoubleTapDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        // Every constructor builds the scroller before initView, because draw and touch code read
        // it unconditionally.
        scroller = new ZoomScroller(decelerateInterpolator);

        initView();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ZoomScroller(decelerateInterpolator);

        initView();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new ZoomScroller(decelerateInterpolator);

        initView();
    }

    /**
     * The double-tap detector gets the system slop and timeout, and this view as listener, so
     * confirmed double taps reach onDoubleTap.
     */
    private void initView() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        gestureDetector = new DoubleTapDetector(touchSlop, ViewConfiguration.getDoubleTapTimeout(), configuration.getScaledDoubleTapSlop());
        gestureDetector.setListener(this);
    }

    /**
     * Called by the framework during drawing; while an animation runs, each call advances the
     * scroller one step and schedules the next frame. The frame that snaps to the end still
     * returns true, so one more redraw follows.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeOffset()) {
            invalidate();
        }
    }

    /**
     * drawDanmu resumes the overlay only while danmuActive is false and danmuEnabled is true, and
     * pauses it otherwise. needsDanmuRedraw, once set after the overlay area follows dstRect,
     * keeps later top changes from moving the area again; attach, detach, layout, stopDanmu and
     * resetState clear it.
     */
    public boolean danmuActive, danmuEnabled = true;
    public boolean needsDanmuRedraw;

    public int danmuAlpha = 0;

    /**
     * Height of the dirty band used by invalidateDisplay: itemHeight when the view spans its
     * grandparent's width, otherwise the measured height.
     */
    public int getDisplayHeight() {
        if (this.getMeasuredWidth() == parentWidth) {
            return itemHeight;
        } else
            return getMeasuredHeight();
    }

    /**
     * Redraws a full-width band starting at the top of the drawn bitmap; from API 16 on it is
     * posted for the next animation frame instead of invalidated at once.
     */
    public void invalidateDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation(0, dstRect.top, getWidth(), dstRect.top + getDisplayHeight());
        } else {
            invalidate(0, dstRect.top, getWidth(), dstRect.top + getDisplayHeight());
        }
    }

    /**
     * The stored value is active OR force, so force always makes it true; a redraw happens only
     * when the value changes.
     */
    public void setDanmuActive(boolean active, boolean force) {
        if (danmuActive != (active || force)) {
            danmuActive = (active || force);
            invalidateDisplay();
        }
    }

    public void stopDanmu() {
        if (danmuView != null)
            danmuView.stop();
        needsDanmuRedraw = false;
    }

    /**
     * Empty override, so layout requests made by this view or by ImageView on its behalf never
     * reach the parent.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void requestLayout() {
    }

    public void resetState() {
        needsDanmuRedraw = false;
        danmuActive = false;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        needsDanmuRedraw = false;
    }

    /**
     * Zeroing the scale makes the next onDraw recompute the fit-width scale for the new size, with
     * the image recentred.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        scroller.reset();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needsDanmuRedraw = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Zoom mode draws the bitmap itself; setImageBitmap does not hand the bitmap to ImageView
        // in this mode, so super.onDraw is used only when zoom is off.
        if (zoomEnabled && bitmap != null) {
            Bitmap tbmp = bitmap;
            if (tbmp != null) {
                // Before the first layout the sizes are zero and nothing, not even the overlay, is
                // drawn.
                if (viewWidth == 0 || viewHeight == 0) {
                    return;
                }
                // A zero scale means unset (after construction, reset or a new bitmap); the image
                // then fits the view width.
                if (scroller.getCurrScale() == 0) {
                    scroller.setCurrScale(viewWidth / (float) bitmapWidth);
                }
                updateDisplayRect();
                // Horizontal clip, first in screen-scale units. Example at scale 2 with
                // displayRect left -300, right 1700 and a 1080 px view: srcRect becomes 300..1380
                // and dstRect 0..1080; after the division below srcRect is 150..690 bitmap pixels.
                if (displayRect.left > 0) {
                    srcRect.right = Math.min(viewWidth - displayRect.left, displayRect.width());
                    srcRect.left = 0;
                    dstRect.left = displayRect.left;
                    dstRect.right = Math.min(viewWidth, displayRect.right);
                } else {
                    srcRect.right = Math.min(viewWidth, displayRect.right) - displayRect.left;
                    srcRect.left = -displayRect.left;
                    dstRect.left = 0;
                    dstRect.right = Math.min(viewWidth, displayRect.right);
                }

                // Same clip vertically: a positive top means a gap above the image, so drawing
                // starts at that top with source row 0; otherwise the source starts at the hidden
                // height.
                if (displayRect.top > 0) {
                    srcRect.top = 0;
                    srcRect.bottom = Math.min(viewHeight - displayRect.top, displayRect.height());
                    dstRect.top = displayRect.top;
                    dstRect.bottom = Math.min(viewHeight, displayRect.bottom);
                } else {
                    srcRect.top = -displayRect.top;
                    srcRect.bottom = -displayRect.top + Math.min(viewHeight, displayRect.bottom);
                    dstRect.top = 0;
                    dstRect.bottom = Math.min(viewHeight, displayRect.bottom);
                }

                // Converts srcRect from screen-scale units to bitmap pixels, each edge rounded.
                scaleRect(srcRect, 1 / scroller.getCurrScale());
                canvas.drawBitmap(bitmap, srcRect, dstRect, mPaint);
            }

            drawDanmu(canvas);
            return;
        } else {
            super.onDraw(canvas);
            drawDanmu(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipping zero width keeps the last known sizes instead of overwriting them with zeros.
        if (getWidth() == 0) {
            return;
        }
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (getParent() != null && getParent().getParent() != null && viewWidth != 0) {
            parentWidth = ((View) getParent().getParent()).getWidth();
            scaledParentHeight = parentWidth * viewHeight / viewWidth;
        }

        // Inside a CartoonListView the overlay covers the grandparent's full width and the scaled
        // height, independent of zoom.
        if (getParent() != null && getParent().getParent() instanceof CartoonListView) {
            if (danmuView != null && (danmuView.getAreaWidth() != parentWidth || danmuView.getAreaTop() != 0)) {
                danmuView.setArea(0, 0, parentWidth, scaledParentHeight);
            }
            needsDanmuRedraw = false;
        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The detector needs the current size for its hit tests.
        gestureDetector.setSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return false;
        }
        // The detector sees every event first, even with no bitmap; returning true then still
        // keeps the event stream coming. Its result matters only on ACTION_DOWN.
        boolean consumed = gestureDetector.onTouchEvent(event);
        if (bitmap == null) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Only pointers 0 and 1 are used. The parent may not intercept, so a scrolling
            // container cannot take the pinch away.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = MODE_ZOOM;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = (int) event.getX(0);
                lastY = (int) event.getY(0);
                int x1 = (int) event.getX(1);
                int y1 = (int) event.getY(1);
                focusX = (lastX + x1) / 2;
                focusY = (lastY + y1) / 2;
                int dx = x1 - lastX, dy = y1 - lastY;
                pinchStartDistance = (float) Math.sqrt(dx * dx + dy * dy);
                pinchStartScale = scroller.getCurrScale();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the lifted pointer; the remaining finger's position becomes lastX/lastY
                // so the following drag does not jump. fling(0, 0) then only brings scale and
                // edges back into range.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (pointerIndex == 0) {
                    lastX = (int) event.getX(1);
                    lastY = (int) event.getY(1);
                } else if (pointerIndex == 1) {
                    lastX = (int) event.getX();
                    lastY = (int) event.getY();
                }
                fling(0, 0);
                touchMode = MODE_DRAG;
                return true;
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_PRESSED;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // A plain press stops a running animation where it is; if the detector consumed
                // the event (such as a second tap) the animation keeps going.
                if (!consumed) {
                    scroller.forceFinish();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);

                // When any edge lies beyond the view the image can be panned, so the parent must
                // not steal the drag.
                if (displayRect.left < 0 || displayRect.right > getWidth() || displayRect.top < 0 || displayRect.bottom > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX(), y = (int) event.getY();
                if (touchMode == MODE_PRESSED) {
                    // Moves inside the slop square are ignored; the first move beyond it only
                    // switches to DRAG, and the next move is measured from the down point.
                    if (x >= lastX - touchSlop && x <= lastX + touchSlop && y >= lastY - touchSlop && y <= lastY + touchSlop) {
                        return true;
                    }
                    touchMode = MODE_DRAG;
                } else if (touchMode == MODE_DRAG) {
                    dx = x - lastX;
                    dy = y - lastY;
                    // Drag moves are ignored while an animation runs, and lastX/lastY are not
                    // updated then.
                    if (scroller.isFinished()) {
                        // When the image cannot move that way, the events are handed back to the
                        // parent, such as a list scrolling to the next page.
                        if (!canDragBy(dx, dy)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                        // Unless dragLocked, an image smaller than the view is held centred on
                        // that axis, and a larger one cannot leave a gap: with top -50 and dy 80,
                        // dy is cut to 50 so top lands at 0.
                        if (!dragLocked) {
                            if (displayRect.height() < viewHeight) {
                                dy = viewHeight / 2 - displayRect.centerY();
                            } else {
                                if (displayRect.top + dy > 0) {
                                    dy = -displayRect.top;
                                }

                                if (displayRect.bottom + dy < viewHeight) {
                                    dy = viewHeight - displayRect.bottom;
                                }
                            }
                            if (displayRect.width() < viewWidth) {
                                dx = viewWidth / 2 - displayRect.centerX();
                            } else {
                                if (displayRect.left + dx > 0) {
                                    dx = -displayRect.left;
                                }

                                if (displayRect.right + dx < viewWidth) {
                                    dx = viewWidth - displayRect.right;
                                }
                            }
                        }
                        // Zero duration applies the move at once.
                        scroller.startScroll(dx, dy, 0, 0);

                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                        invalidate();
                    }
                } else if (touchMode == MODE_ZOOM && event.getPointerCount() > 1) {
                    // Pointer 0 is at (x, y). The scale follows the finger spread: start distance
                    // 200 at scale 1.0, now 300, gives 1.5. The centre moves away from the focus
                    // by dr so the focus point stays put: centre 540, focus 740, 1.0 to 1.5 gives
                    // dox -100, and the point 200 px right of centre lands 300 px right of the new
                    // centre 440, at 740.
                    dx = (int) event.getX(1) - x;
                    dy = (int) event.getY(1) - y;
                    float len = (float) Math.sqrt(dx * dx + dy * dy);
                    float curScale = scroller.getCurrScale();
                    float scale = pinchStartScale * len / pinchStartDistance;
                    float dr = scale / curScale - 1;
                    float dox = (displayRect.centerX() - focusX) * dr;
                    float doy = (displayRect.centerY() - focusY) * dr;
                    scroller.startScroll((int) dox, (int) doy, scale - curScale, 0);
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            // Velocity is computed in pixels per second and passed to fling; the tracker is
            // recycled and cleared so the next ACTION_DOWN obtains a fresh one.
            case MotionEvent.ACTION_UP:
                touchMode = MODE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    fling(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
        }
        return true;
    }

    /**
     * Decides whether a drag may move the image or should go to the parent. An image fully inside
     * the view never moves. A move counts as horizontal when |dx|*2 >= |dy| (dx 10, dy 15 gives 20
     * >= 15), and is refused toward an edge already showing. A vertical move is refused only when
     * the vertical edge and, for non-zero dx, the horizontal edge in the move's direction are both
     * at their limits.
     */
    private boolean canDragBy(int dx, int dy) {
        if (displayRect.left >= 0 && displayRect.right <= getWidth() && displayRect.top >= 0 && displayRect.bottom <= getHeight()) {
            return false;
        }
        if (Math.abs(dx) * 2 >= Math.abs(dy)) {
            if (dx > 0 && displayRect.left >= 0) {
                return false;
            } else if (dx < 0 && displayRect.right <= viewWidth) {
                return false;
            }
        } else if (dy > 0) {
            if (displayRect.top >= 0 && ((dx > 0 && displayRect.left >= 0) || dx < 0 && displayRect.right <= viewWidth)) {
                return false;
            }
        } else if (displayRect.bottom <= getHeight() && ((dx > 0 && displayRect.left >= 0) || dx < 0 && displayRect.right <= viewWidth)) {
            return false;
        }
        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    /**
     * Sets the scale at once, with no clamping to the fit-width or maximum range.
     */
    public void setScale(float scale) {
        scroller.setCurrScale(scale);
        invalidate();
    }

    /**
     * Moves the image by a delta at once, with no edge clamping.
     */
    public void panImage(int dx, int dy) {
        scroller.startScroll(dx, dy, 0, 0);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the previous width and height values.
        if (this.bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        if (!zoomEnabled) {
            super.setImageBitmap(bitmap);
            return;
        }
        // The reset recentres the image and marks the scale unset, so it fits the width on the
        // next draw.
        setBackgroundResource(R.color.cartoon_page_bg);
        scroller.reset();
        invalidate();
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    /**
     * Animates the image centre's offset from the view centre and the scale. startScroll with zero
     * duration applies deltas at once; otherwise it records start values and deltas that
     * computeOffset interpolates by elapsed time. Mid-frames round the offsets, the end frame
     * truncates them.
     */
    public class ZoomScroller {
        public Interpolator interpolator;
        public int duration;
        public long startTime;
        public int startX, startY;
        public float deltaX, deltaY;
        public float startScale, deltaScale;
        public int currX, currY;
        public float currScale;
        public float invDuration;
        public boolean finished = true;

        public ZoomScroller(Interpolator interpolator2) {
            interpolator = interpolator2;
        }

        /**
         * Zero scale means unset for onDraw; the finished flag is left as it is.
         */
        public void reset() {
            currX = 0;
            currY = 0;
            currScale = 0;
        }

        public final boolean isFinished() {
            return finished;
        }

        /**
         * Stops the animation with the current values left where the last frame put them; finish
         * jumps to the end values instead.
         */
        public final void forceFinish() {
            finished = true;
        }

        public void finish() {
            currX = (int) (startX + deltaX);
            currY = (int) (startY + deltaY);
            currScale = startScale + deltaScale;
            finished = true;
        }

        public int getCurrX() {
            return currX;
        }

        public int getCurrY() {
            return currY;
        }

        public float getCurrScale() {
            return currScale;
        }

        /**
         * scale is a delta added to the current scale. With zero duration the deltas are added to
         * the current values at once and any running animation is dropped.
         */
        public void startScroll(int dx, int dy, float scale, int duration) {
            if (duration == 0) {
                finished = true;
                currX = currX + dx;
                currY = currY + dy;
                currScale = currScale + scale;
                return;
            }
            finished = false;
            this.duration = duration;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            startX = currX;
            startY = currY;
            startScale = currScale;
            deltaX = dx;
            deltaY = dy;
            deltaScale = scale;
            invDuration = 1f / duration;
        }

        public void setCurrY(int currY) {
            this.currY = currY;
        }

        public void setCurrX(int currX) {
            this.currX = currX;
        }

        public void setCurrScale(float scale) {
            this.currScale = scale;
        }

        public void setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        /**
         * Example with the default decelerate curve, 1-(1-t)^2: 100 ms into a 400 ms animation t
         * is 0.25, the factor 0.4375, so a 200 px delta has moved 88 px.
         */
        public boolean computeOffset() {
            if (finished) {
                return false;
            }
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (timePassed < duration) {
                float sc = interpolator.getInterpolation(timePassed * invDuration);
                currX = startX + Math.round(deltaX * sc);
                currY = startY + Math.round(deltaY * sc);
                currScale = startScale + deltaScale * sc;
            } else {
                currX = (int) (startX + deltaX);
                currY = (int) (startY + deltaY);
                currScale = startScale + deltaScale;
                finished = true;
            }
            return true;
        }

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isDanmuEnabled() {
        return danmuEnabled;
    }

    @Override
    public void onDoubleTap(int x, int y) {
        // Toggles between fit-width and a zoom-in anchored at the tap point, only when
        // CartoonHelper.isDoubleClickZoomable allows it.
        if (zoomEnabled && bitmap != null && CartoonHelper.isDoubleClickZoomable()) {
            focusX = x;
            focusY = y;
            float defautScale = viewWidth / (float) bitmapWidth;
            if (scroller.getCurrScale() != defautScale) {
                zoomToScale(defautScale);
            } else {
                zoomToScale(DOUBLE_TAP_SCALE);
            }
        }
    }

    /**
     * The argument only selects a branch. Returning to fit-width also recentres the image. Zooming
     * in targets 1.5 times fit-width and moves the centre so the focus point ends at the same
     * screen position: at scale 1.0 to 1.5 dr is -0.5, so a focus 200 px right of centre gives dx
     * -100. Nothing starts while another animation runs.
     */
    private void zoomToScale(float scale) {
        if (!scroller.isFinished()) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        updateDisplayRect();
        scroller.setInterpolator(decelerateInterpolator);
        float defautScale = viewWidth / (float) bitmapWidth;
        float maxScale = defautScale * DOUBLE_TAP_SCALE;
        float currentScale = scroller.getCurrScale();
        float dScale = 0;
        int dx = 0, dy = 0;
        if (scale == defautScale) {
            dScale = defautScale - currentScale;
            dx = viewWidth / 2 - displayRect.centerX();
            dy = viewHeight / 2 - displayRect.centerY();
        } else if (scale == DOUBLE_TAP_SCALE) {
            dScale = maxScale - currentScale;
            float dr = 1.0f - (maxScale / currentScale);
            dx = (int) ((focusX - displayRect.centerX()) * dr);
            dy = (int) ((focusY - displayRect.centerY()) * dr);
        }
        if (dx != 0 || dy != 0 || dScale != 0) {
            scroller.startScroll(dx, dy, dScale, 400);
            invalidate();
        }
    }

    /**
     * Example: a 720x1000 bitmap at scale 1.5 is 1080x1500; centred in a 1080x1920 view it sits at
     * (0, 210), and the scroller offset is then added.
     */
    private void updateDisplayRect() {
        displayRect.set(0, 0, bitmapWidth, bitmapHeight);
        scaleRect(displayRect, scroller.getCurrScale());
        displayRect.offset(viewWidth / 2 - displayRect.centerX(), viewHeight / 2 - displayRect.centerY());
        displayRect.offset(scroller.getCurrX(), scroller.getCurrY());

        displayRectF.set(0, 0, bitmapWidth, bitmapHeight);
        scaleRectF(displayRectF, scroller.getCurrScale());
        displayRectF.offset(viewWidth / 2 - displayRectF.centerX(), viewHeight / 2 - displayRectF.centerY());
        displayRectF.offset(scroller.getCurrX(), scroller.getCurrY());
    }

    /**
     * Scales each edge about the origin, rounding to nearest for non-negative edges; a scale of
     * exactly 1 returns at once.
     */
    public void scaleRect(Rect rc, float scale) {
        if (scale == 1)
            return;
        rc.left = (int) (rc.left * scale + 0.5f);
        rc.top = (int) (rc.top * scale + 0.5f);
        rc.right = (int) (rc.right * scale + 0.5f);
        rc.bottom = (int) (rc.bottom * scale + 0.5f);
    }

    public void scaleRectF(RectF rc, float scale) {
        if (scale == 1)
            return;
        rc.left = rc.left * scale;
        rc.top = rc.top * scale;
        rc.right = rc.right * scale;
        rc.bottom = rc.bottom * scale;
    }

    /**
     * Runs only when no animation is active. A scale below fit-width animates back to it,
     * recentred; above the limit it animates back to the limit around the last focus point;
     * otherwise the release velocity becomes a translation that stops at the view borders.
     */
    private void fling(float velocityX, float velocityY) {
        if (!scroller.isFinished()) {
            return;
        }
        if (bitmap == null)
            return;

        updateDisplayRect();

        scroller.setInterpolator(decelerateInterpolator);

        float defautScale = viewWidth / (float) bitmapWidth;
        float maxScale = defautScale * this.maxScale;
        float currentScale = scroller.getCurrScale();
        float dScale = 0;
        int duration = 400;
        int dx = 0, dy = 0;
        if (currentScale < defautScale) {
            dx = viewWidth / 2 - displayRect.centerX();
            dy = viewHeight / 2 - displayRect.centerY();
            dScale = defautScale - currentScale;
        } else if (currentScale > maxScale) {
            float dr = 1.0f - (maxScale / currentScale);
            dx = (int) ((focusX - displayRect.centerX()) * dr);
            dy = (int) ((focusY - displayRect.centerY()) * dr);
            dScale = maxScale - currentScale;
        } else {
            dx = (int) (((int) velocityX) * flingScale * flingDamping);
            dy = (int) (((int) velocityY) * flingScale * flingDamping);
            // The duration grows with distance as atan(|dx|/1000)*1400/pi ms, tending toward 700:
            // dx 1000 gives 350, dx 320 gives 138, raised to the 200 ms floor.
            int flingDuration = (int) ((float) Math.atan(Math.abs(dx * 0.001)) * 1400f / 3.1415925f);
            if (flingDuration < 200) {
                flingDuration = 200;
            }
            // Here the scale is at least fit-width, so the image is at least as wide as the view
            // and only edge gaps need closing; a gap already showing snaps shut, and a fling that
            // would open one stops at the edge with overshoot.
            if (displayRect.left > 0) {
                dx = -displayRect.left;
                flingDuration = 400;
            } else if (displayRect.left <= 0 && displayRect.left + dx > 0) {
                dx = -displayRect.left;
                scroller.setInterpolator(overshootInterpolator);
                flingDuration = 400;
            }
            else if (displayRect.right >= viewWidth && displayRect.right + dx < viewWidth) {
                dx = viewWidth - displayRect.right;
                scroller.setInterpolator(overshootInterpolator);
                flingDuration = 400;
            }
            else if (displayRect.right < viewWidth) {
                dx = viewWidth - displayRect.right;
                flingDuration = 400;
            }
            // An image shorter than the view is centred vertically: view 1920, height 1500, top
            // 300 gives dy -90, moving top to 210.
            if (displayRect.height() < viewHeight) {
                dy = viewHeight / 2 - displayRect.height() / 2 - displayRect.top;
            } else {
                if (displayRect.top > 0) {
                    dy = -displayRect.top;
                } else if (displayRect.top <= 0 && displayRect.top + dy > 0) {
                    dy = -displayRect.top;
                    scroller.setInterpolator(overshootInterpolator);
                }
                else if (displayRect.bottom >= viewHeight && displayRect.bottom + dy < viewHeight) {
                    dy = viewHeight - displayRect.bottom;
                    scroller.setInterpolator(overshootInterpolator);
                }
                else if (displayRect.bottom < viewHeight) {
                    dy = viewHeight - displayRect.bottom;
                } else {
                    // the fling's own duration only applies when no vertical correction is needed
                    duration = flingDuration;
                }
            }
        }

        // Nothing is started when the image is already in place.
        if (dx != 0 || dy != 0 || dScale != 0) {
            scroller.startScroll(dx, dy, dScale, duration);
            invalidate();
        }
    }

    /**
     * When true, drag moves skip the centring and edge clamping.
     */
    public boolean dragLocked;

    /**
     * Ignored without an overlay; only a changed alpha is forwarded and redrawn.
     */
    public void setDanmuAlpha(int alpha) {
        if (danmuView != null && danmuAlpha != alpha) {
            danmuAlpha = alpha;
            danmuView.setAlpha(alpha);
            invalidateDisplay();
        }
    }

    public void setDanmuEnabled(boolean enabled) {
        if (danmuEnabled != enabled) {
            danmuEnabled = enabled;
        }
        // While danmuActive is true the overlay is paused whatever danmuEnabled says, so only then
        // can a change be skipped.
        if (!danmuActive) {
            invalidateDisplay();
        }
    }

    public void setMaxScale(float scale) {
        maxScale = scale;
    }

    /**
     * The overlay is re-attached on every draw. Inside a CartoonListView its area is the whole
     * scaled grandparent; elsewhere it follows the drawn bitmap band, or the whole view height
     * while dstRect is empty. With the reading setting off it is stopped and not drawn.
     */
    private void drawDanmu(Canvas canvas) {
        if (danmuView != null && bitmap != null) {
            danmuView.attach(this);
            if (danmuView != null && parentWidth != 0 && scaledParentHeight != 0) {
                if (getParent() != null && getParent().getParent() instanceof CartoonListView) {
                    if (danmuView.getAreaWidth() != parentWidth || danmuView.getAreaTop() != 0) {
                        danmuView.setArea(0, 0, parentWidth, scaledParentHeight);
                    }
                    needsDanmuRedraw = false;
                } else {
                    if (danmuView.getAreaWidth() != parentWidth || danmuView.getAreaTop() != dstRect.top && !needsDanmuRedraw) {
                        if (dstRect.height() == 0) {
                            danmuView.setArea(0, 0, parentWidth, viewHeight);
                        } else {
                            danmuView.setArea(0, dstRect.top, parentWidth, dstRect.bottom);
                            needsDanmuRedraw = true;
                        }
                    }
                }
            }
            if (!ConfigMgr.getInstance().getReadConfig().isCartoonDanmuOpened()) {
                danmuView.stop();
                return;
            }
            if (!danmuActive && danmuEnabled) {
                danmuView.resume();
            } else {
                danmuView.pause();
            }
            canvas.save();
            // With zoom off, overlay coordinates in grandparent size are scaled into the view,
            // such as a 1080x1600 area into 540x800 at 0.5; save/restore keeps the scale from
            // leaking into later drawing.
            if (bitmapWidth > 0 && !zoomEnabled && parentWidth != 0 && scaledParentHeight != 0) {
                canvas.scale(viewWidth * 1f / parentWidth, viewHeight * 1f / scaledParentHeight, 0, 0);
            }
            danmuView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The new overlay is attached at once and redrawn; passing the current one again does nothing.
     */
    public void setDanmuView(DanmuView danmuView) {
        if (this.danmuView != danmuView) {
            this.danmuView = danmuView;
            this.danmuView.attach(this);
            invalidate();
        }
    }
}
