/*
 * Slides this layout's children sideways by shifting the canvas in dispatchDraw instead of moving
 * the views. onInterceptTouchEvent takes over a gesture once Util.calculateA2B reaches touchSlop
 * and the absolute Util.calculateGradient between the down and move points exceeds 2. onTouchEvent
 * then tracks the drag in translationX, clamped to [-maxOffset, 0]. On release, animateFling picks
 * a direction and a duration, and SlideAnimation feeds animationProgress into dispatchDraw on each
 * frame. enter and dismiss start the same animation from a fixed offset, and state decides whether
 * touches are handled at all.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;

public class MagazineView extends RelativeLayout {
    public static final int STATE_ENTERING = 0;// 正在进入状态
    public static final int STATE_DISMISSED = 1;// 已经消失状态
    public static final int STATE_OTHER = 2;// 其他状态

    /**
     * Set to STATE_DISMISSED by every fling and by dismiss, after which onTouchEvent swallows
     * every event until enter sets STATE_ENTERING.
     */
    public int state;

    public int touchSlop;

    public interface IOnTouchCallBackListener {
        void OnTouchCallBack();
    }

    public IOnTouchCallBackListener touchCallBackListener;

    public int maxOffset;
    public float downX;
    public float translationX;
    /**
     * Sum of the absolute per-move deltas, which is the path length and not the net offset, so a
     * drag back and forth still counts as movement.
     */
    public float moveDistance;
    public float animationProgress;
    public static final int DIRECTION_ENTER = 10;
    public static final int DIRECTION_DISMISS = 11;
    public int direction = DIRECTION_DISMISS;

    public SlideAnimation animation = new SlideAnimation();

    // 用来测速
    public VelocityTracker velocityTracker;

    public static final long ANIMATION_DURATION = 300;

    public class SlideAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // A new SlideAnimationListener is attached every time the framework initializes the
            // animation, that is, on each start.
            setAnimationListener(new SlideAnimationListener(this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The value runs from 0 to 1 and can briefly go past 1 with the overshoot
            // interpolator; only the redraw reads it.
            animationProgress = interpolatedTime;
            invalidate();
        }
    }

    public MagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnTouchCallBackListener(IOnTouchCallBackListener listener) {
        touchCallBackListener = listener;
    }

    public MagazineView(Context context) {
        super(context);
        initView(context);
    }

    public Paint paint;

    private void initView(Context context) {
        touchSlop = Util.dipToPixel(context, 5);

        // Read once, so a later change to BookImageView.viewWidth does not change how far the view
        // slides.
        maxOffset = BookImageView.viewWidth + Util.dipToPixel(context, 40);
        paint = new Paint();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Worked example with maxOffset 300 and translationX -100: when dismissing, f runs from
        // 100 to 300 (maxOffset) as progress goes from 0 to 1; when entering, f runs from 100 back
        // to 0, so a negative translationX shifts the content right.
        float f = 0;
        if (direction == MagazineView.DIRECTION_DISMISS) {
            f = -translationX + (maxOffset - Math.abs(translationX)) * animationProgress;
        } else {
            f = -translationX * (1 - animationProgress);
        }
        canvas.translate(f, 0);
        super.dispatchDraw(canvas);
    }

    public Point downPoint = new Point();
    public Point movePoint = new Point();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                break;
            }

            case MotionEvent.ACTION_MOVE: {// 判断是否拦截，但是不处理
                movePoint.x = (int) x;
                movePoint.y = (int) ev.getY();

                // Once the gesture is intercepted, the child receives ACTION_CANCEL and
                // onTouchEvent never sees this DOWN, so the downX stored above becomes the drag
                // reference and the tracker is created in the MOVE case instead.
                if (Util.calculateA2B(downPoint, movePoint) >= touchSlop
                        && Math.abs(Util.calculateGradient(downPoint, movePoint)) > 2f) {
                    // Any running slide is cancelled, and the drag starts again from an unshifted
                    // position.
                    clearAnimation();
                    translationX = 0;
                    moveDistance = 0;
                    animationProgress = 0;
                    return true;
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_DISMISSED) {
            return true;
        }

        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                clearAnimation();
                translationX = 0;
                moveDistance = 0;
                animationProgress = 0;
                downX = x;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // A rightward finger movement gives a negative offset, so the view moves further
                // toward -maxOffset; downX is then advanced to x, so each move only adds its own
                // delta.
                float offset = downX - x;
                moveDistance += Math.abs(offset);
                if (translationX > 0) {
                    translationX += offset / 2;
                } else {
                    translationX += offset;
                }

                if (translationX > 0) {
                    translationX = 0;
                }

                if (translationX < -maxOffset) {
                    translationX = -maxOffset;
                }

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                downX = x;
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, which matches the fling velocity from
                    // ViewConfiguration used in animateFling.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) velocityTracker.getXVelocity();
                    // The tracker is recycled and nulled, so the next gesture obtains a fresh one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                animateFling(velocityX);
                break;
        }
        return true;
    }

    private void animateFling(int velocityX) {
        state = STATE_DISMISSED;
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // 为了判断右滑
        int minimumVelocity = configuration.getScaledMinimumFlingVelocity();

        if (translationX > touchSlop) {// 上次一直在右滑
            animation.setInterpolator(new OvershootInterpolator(1.5f));
            direction = DIRECTION_ENTER;
            // Each duration is ANIMATION_DURATION scaled by the distance still to cover, for
            // example 300 * 100 / 300 = 100 ms to return from -100 when maxOffset is 300.
            animation.setDuration((long) (ANIMATION_DURATION * (Math.abs(translationX)) / maxOffset));
        } else {
            // 滑动太不明显
            if (moveDistance < touchSlop) {
                animation.setInterpolator(new LinearInterpolator());
                direction = DIRECTION_DISMISS;
                animation.setDuration((long) (ANIMATION_DURATION * (maxOffset - Math.abs(translationX)) / maxOffset));
            } else if (Math.abs(translationX) <= maxOffset / 2 && (velocityX <= (minimumVelocity << 1) || translationX >= 0)) {
                animation.setInterpolator(new LinearInterpolator());
                direction = DIRECTION_ENTER;
                animation.setDuration((long) (ANIMATION_DURATION * (Math.abs(translationX)) / maxOffset));
            } else {
                // 速度太快
                animation.setInterpolator(new LinearInterpolator());
                direction = DIRECTION_DISMISS;
                // The dismiss case covers the remaining maxOffset - |translationX|, which is 200
                // ms in the same example.
                animation.setDuration((long) (ANIMATION_DURATION * (maxOffset - Math.abs(translationX)) / maxOffset));
            }
        }
        startAnimation(animation);
    }

    public void dismiss() {
        if (state != STATE_DISMISSED) {
            direction = DIRECTION_DISMISS;
            state = STATE_DISMISSED;
            // Resetting the offset and progress makes the slide run from 0 out to a full maxOffset
            // over the whole 300 ms.
            translationX = 0;
            animationProgress = 0;
            animation.setDuration(ANIMATION_DURATION);
            startAnimation(animation);
        }
    }

    public void enter() {
        direction = DIRECTION_ENTER;
        state = STATE_ENTERING;
        clearAnimation();
        // Starts fully shifted, so dispatchDraw moves the content from maxOffset back to 0 as
        // progress rises.
        translationX = -maxOffset;
        animationProgress = 1;
        animation.setDuration(ANIMATION_DURATION);
        startAnimation(animation);
    }
}
