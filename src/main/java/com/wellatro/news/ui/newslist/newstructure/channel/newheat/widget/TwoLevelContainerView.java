/*
 * A FrameLayout with two required children: child 0 sits behind and child 1 is the content that
 * slides down over the full screen height. The container watches every gesture in
 * dispatchTouchEvent while still forwarding events to the children. A downward drag past the touch
 * slop, allowed by the bound PullDownToggle, moves the content by a damped distance. On release,
 * drag distance and fling velocity choose an animation to full height (open) or back to 0
 * (closed). openTwoLevel and closeTwoLevel use the same animator. The state is set only when an
 * animation ends, depending on whether the content is left below 0, and DragListeners are told of
 * each step.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TwoLevelContainerView extends FrameLayout implements ITwoLevelToggle {
    /**
     * Default open and close animation length, in milliseconds.
     */
    private static final long DURATION = 500;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_TWO_LEVEL = 1;

    private VelocityTracker velocityTracker;
    private final int touchSlop;

    private List<DragListener> dragListeners = new ArrayList<>();
    private float startY = 0;

    private View twoLevelView;
    private View contentView;

    private int currentState = STATE_NORMAL;
    /**
     * Minimum finger travel, in pixels, needed to open on release. It is compared with the raw
     * drag distance, not the damped translation.
     */
    private int minOpenSize = 100;
    /**
     * Set to the screen height: the content's fully open translation and the base for percent
     * values.
     */
    private int translateHeight = 0;
    private boolean canDrag = true;
    /**
     * Upper limit that the damped drag translation approaches but never reaches, half the screen
     * height.
     */
    private int maxPullDownSize;
    private final float dragRate = 0.5f;

    /**
     * Until bindDragToggle replaces it, this default refuses every pull. Dragging then does
     * nothing, though openTwoLevel still works.
     */
    private PullDownToggle pullDownToggle = new DefaultPullDownToggle();
    /**
     * Marks whether the current gesture has moved the content. Release uses it to decide whether
     * children get the up event.
     */
    private boolean hasMoving = false;

    /**
     * Set by closeTwoLevel. The next release that passes the pull-down gate consumes it and snaps
     * the content shut.
     */
    private boolean forceClose = false;

    public TwoLevelContainerView(Context context) {
        this(context, null);
    }

    public TwoLevelContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        translateHeight = ScreenUtil.Companion.getScreenHeight();
        maxPullDownSize = translateHeight / 2;
    }

    /**
     * 计算contentView下拉时的位移，不超过最大下拉距离
     */
    private float calculateTransY(float transY) {
        // The result is the smaller of half the finger distance and an exponential curve toward
        // maxPullDownSize. For a 2000 px screen (limit 1000): a 400 px drag gives min(292, 200) =
        // 200, and a 2000 px drag gives min(822, 1000) = 822. A zero screen height is replaced by
        // 1 in the divisor.
        double pow = 1 - Math.pow(100, -transY * dragRate / (translateHeight == 0 ? 1 : translateHeight * 4.0 / 3.0));
        return (float) Math.min(maxPullDownSize * pow, transY * dragRate);
    }

    public void setMinOpenTwoLevelSize(int height) {
        this.minOpenSize = height;
    }

    public void addOnDragListener(DragListener dragListener) {
        // Duplicates, judged by equals, are ignored, so one listener is never called twice per
        // event.
        if (!dragListeners.contains(dragListener)) {
            dragListeners.add(dragListener);
        }
    }

    public void removeDragListener(DragListener dragListener) {
        dragListeners.remove(dragListener);
    }

    /**
     * 绑定下拉处理逻辑
     */
    public void bindDragToggle(PullDownToggle drag) {
        // A null toggle is ignored and the current one is kept.
        if (drag != null) {
            pullDownToggle = drag;
        }
    }

    private ValueAnimator lastAnimator;
    /**
     * Tracks whether an animation has started and not yet ended. While it is running,
     * dispatchTouchEvent passes touches straight to the children.
     */
    private int animationState = STATE_ANIMATION_END;
    private static final int STATE_ANIMATION_END = 100;
    private static final int STATE_ANIMATION_RUNNING = 101;

    @Override
    public void closeTwoLevel(boolean touchToClose) {
        // With a touch-driven close, a running animation is cancelled and replaced by a 0-to-0
        // animation. Its end sets the state to normal and clears the flag. Otherwise the flag
        // stays set, so the next handled release closes quickly.
        forceClose = touchToClose;
        if (touchToClose) {
            if (lastAnimator != null && (lastAnimator.isRunning() || lastAnimator.isStarted())) {
                lastAnimator.cancel();
                executeAnimation(0, 0);
                forceClose = false;
                return;
            }
        }
        if (currentState == STATE_NORMAL) {
            return;
        }
        if (animationState == STATE_ANIMATION_RUNNING) {
            if (lastAnimator != null && (lastAnimator.isRunning() || lastAnimator.isStarted())) {
                lastAnimator.cancel();
            }
        }
        // Starts from the full height, not from the current translation.
        executeAnimation(translateHeight, 0);
    }

    @Override
    public void openTwoLevel() {
        if (currentState == STATE_TWO_LEVEL) {
            return;
        }
        if (animationState == STATE_ANIMATION_RUNNING) {
            if (lastAnimator != null && (lastAnimator.isRunning() || lastAnimator.isStarted())) {
                lastAnimator.cancel();
            }
        }
        executeAnimation(0, translateHeight);
    }

    private void executeAnimation(float startY, float endY) {
        executeAnimation(startY, endY, DURATION);
    }

    private void executeAnimation(float startY, float endY, long duration) {
        // A new animator is made for each run, and lastAnimator always holds the latest so open
        // and close can cancel it.
        lastAnimator = ValueAnimator.ofFloat(startY, endY);
        lastAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            contentView.setTranslationY(value);
            for (DragListener dragListener : dragListeners) {
                // Here startY is the parameter, not the touch-start field. A run is "opening" when
                // it moves toward larger translation. Percent is the translation as a share of
                // screen height.
                dragListener.onMoving(0, value, (int) (value * 100f / translateHeight), startY < endY);
            }
        });
        AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animationState = STATE_ANIMATION_RUNNING;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationState = STATE_ANIMATION_END;
                // The final state comes from where the content stopped. Any translation above 0
                // counts as open, and every listener is told each time.
                if (contentView.getTranslationY() > 0) {
                    currentState = STATE_TWO_LEVEL;
                    for (DragListener dragListener : dragListeners) {
                        dragListener.dragStateChange(true);
                    }
                } else {
                    currentState = STATE_NORMAL;
                    for (DragListener dragListener : dragListeners) {
                        dragListener.dragStateChange(false);
                    }
                }
            }
        };
        lastAnimator.addListener(animationListener);
        lastAnimator.setDuration(duration);
        lastAnimator.start();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount < 2) {
            throw new RuntimeException("TwoLevelContainerView needs at least two view!");
        }
        // Children past the first two are not used by this class.
        twoLevelView = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During an animation or with dragging disabled, touches go through untouched. Otherwise
        // this view claims every gesture by returning true.
        if (animationState == STATE_ANIMATION_RUNNING) {
            return super.dispatchTouchEvent(ev);
        }

        if (!canDrag) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hasMoving = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                // The reference point for all later drag distances in this gesture.
                startY = ev.getY();
                super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onActionUpOrCancel(ev);
                break;
            // Other actions, such as secondary-pointer events, are neither forwarded nor handled.
            default:
                break;
        }
        return true;
    }

    public void enableDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void onActionMove(MotionEvent ev) {
        // Moves always reach the children first, so their own scrolling keeps working while the
        // content is translated.
        super.dispatchTouchEvent(ev);
        float dy = ev.getY() - startY;
        //向下拉动的时候才操作
        if (dy < touchSlop) {
            return;
        }

        if (!pullDownToggle.canPullDown()) {
            return;
        }

        hasMoving = true;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float translationY = calculateTransY(dy);
        contentView.setTranslationY(translationY);
        for (DragListener dragListener : dragListeners) {
            dragListener.onMoving(0, translationY, (int) (translationY * 100 / translateHeight), true);
        }
    }

    public void onActionUpOrCancel(MotionEvent ev) {
        // Children get the release when no drag moved the content or when the gate refuses. After
        // a real drag they do not get it.
        if (!hasMoving && pullDownToggle.canPullDown()) {
            super.dispatchTouchEvent(ev);
        }
        hasMoving = false;

        if (!pullDownToggle.canPullDown()) {
            super.dispatchTouchEvent(ev);
            return;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        // The gate is switched off on every handled release, so each new pull must enable it
        // again.
        pullDownToggle.updatePullDownToggle(false);

        float dy = ev.getY() - startY;
        // Velocity is in pixels per second. A negative value means the finger was flinging upward.
        velocityTracker.computeCurrentVelocity(1000);
        float yVelocity = velocityTracker.getYVelocity();
        velocityTracker.clear();
        float translationY = calculateTransY(dy);
        if (forceClose) {
            executeAnimation(translationY, 0, 100);
            forceClose = false;
            return;
        }
        // Example with minOpenSize 100: releasing at dy 150 with velocity +300 opens over 500 ms.
        // The same distance with velocity -1500 closes over 200 ms. Below 100 the content returns
        // to 0.
        if (dy >= minOpenSize) {
            if (yVelocity < -1000) {
                executeAnimation(translationY, 0, 200);
            } else {
                //展开到二级界面
                executeAnimation(translationY, translateHeight);
            }
            return;
        }
        if (dy >= 0) {
            executeAnimation(translationY, 0, 200);
        }
        if (dy < 0) {
            // An upward release leaves nothing translated by this gesture, so a 0-to-0 run only
            // settles the state as normal.
            executeAnimation(0, 0, 100);
        }
    }

    /**
     * dragStateChange is called at the end of every animation, with true when the content stays
     * translated. onMoving gets a dx that is always 0 in the calls here, the translation, and its
     * percent of screen height.
     */
    public interface DragListener {
        /**
         * 状态变化，true 表示已展开到二级界面
         */
        void dragStateChange(boolean start);

        /**
         * 拖动或动画过程中的位移
         */
        void onMoving(float dx, float dy, int percent, boolean isOpening);
    }

    /**
     * canPullDown gates each drag and release. updatePullDownToggle(false) is called at every
     * release that passes the gate.
     */
    public interface PullDownToggle {
        /**
         * 更改下拉控制
         */
        void updatePullDownToggle(boolean enable);

        /**
         * y轴是否可下拉, 子View可控制
         */
        boolean canPullDown();
    }

    public static class DefaultPullDownToggle implements PullDownToggle {

        @Override
        public boolean canPullDown() {
            return false;
        }

        @Override
        public void updatePullDownToggle(boolean enable) {

        }
    }
}
