/*
 * Base for popup layouts that can slide in and out. Subclasses supply initView and the two
 * animations, and the base decides whether to run them. The constructors call initView while the
 * superclass is still constructing, so a subclass's field initializers run after initView returns.
 * show starts the show animation when animated is true and then tells dismissListener onShow. hide
 * either starts the hide animation or, when animation is off, calls onDismiss directly.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.torbedor.iReader.View.box.NightShadowRelativeLayout;

/**
 * 带显示/隐藏动画的通用弹窗基类
 */
public abstract class AbsCommonWindow extends NightShadowRelativeLayout {
    /**
     * Starts true; CommonWindow turns it off when it handles an outside touch.
     */
    public boolean animated = true;

    public AbsCommonWindow(Context context) {
        super(context);
        initView(context);
    }

    public AbsCommonWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbsCommonWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract Animation createShowAnimation();

    public abstract Animation createHideAnimation();

    public WindowListener windowListener;

    public void setWindowListener(WindowListener listener) {
        windowListener = listener;
    }

    /**
     * 设置是否使用显示/隐藏动画<br>
     *
     * @param animated
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Created once per window and attached to every show animation; it is given this window.
     */
    public Animation.AnimationListener showAnimationListener = new ShowAnimationListener(this);

    private void startShowAnimation() {
        Animation animation = createShowAnimation();
        animation.setAnimationListener(showAnimationListener);
        startAnimation(animation);
    }

    public StateListener stateListener;

    /**
     * 显示<br>
     */
    public void show() {
        if (animated) {
            startShowAnimation();
        }

        // Called right after the animation starts, not when it ends, and called whether or not
        // animation is on.
        if (dismissListener != null) {
            dismissListener.onShow();
        }
    }

    public Animation.AnimationListener hideAnimationListener = new HideAnimationListener(this);

    private void startHideAnimation() {
        Animation animation = createHideAnimation();
        animation.setAnimationListener(hideAnimationListener);
        startAnimation(animation);
    }

    /**
     * 隐藏<br>
     */
    public void hide() {
        // With animation on, this method only starts the slide-out and attaches
        // hideAnimationListener; onDismiss is called from here only when animation is off.
        if (animated) {
            startHideAnimation();
        } else {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public DismissListener dismissListener;

    /**
     * 设置显示/消失监听<br>
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public OutsideTouchListener outsideTouchListener;

}
