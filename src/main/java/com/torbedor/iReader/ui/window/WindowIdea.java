/*
 * Shows one caller-supplied body view at a fixed size and margin, and can pop it in with a
 * scale-and-fade animation. Callers set the body view, and any click listener and pivot, before
 * build. build positions the body, adds it to the root and attaches the listener. The base window
 * animation is switched off and both animation hooks are empty.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 想法窗口
 */
public class WindowIdea extends AbsWindow {

    public View.OnClickListener onClickListener;
    public int marginLeft;
    public int marginTop;
    public View bodyView;
    public int width;
    public int height;
    /**
     * When false, build adds the body view without any animation.
     */
    public boolean animate = true;

    /**
     * build reads these as fractions of the body view's own size (RELATIVE_TO_SELF), so 0.5, 0.5
     * is its centre. Left at 0, 0, the body scales from its top-left corner.
     */
    public float pivotX, pivotY;//缩放点击位置

    public WindowIdea(Context context, int mMarginLeft, int mMarginTop, int width, int height) {
        super(context);
        this.marginLeft = mMarginLeft;
        this.marginTop = mMarginTop;
        this.width = width;
        this.height = height;
    }

    /**
     * @param sacle       是否缩放动画
     */
    public WindowIdea(Context context, int mMarginLeft, int mMarginTop, int width, int height, boolean sacle) {
        super(context);
        this.marginLeft = mMarginLeft;
        this.marginTop = mMarginTop;
        this.width = width;
        this.height = height;
        this.animate = sacle;
    }

    /**
     * The attribute-based constructors leave size and margins at 0 and bodyView null, so these
     * fields must be set before build.
     */
    public WindowIdea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowIdea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onEnterAnimation() {
    }

    @Override
    public void onCloseAnimation() {
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.onClickListener = l;
    }

    @Override
    public void build(int id) {
        super.build(id);
        // Turns off the base class's window animation; the pop-in below is started directly on
        // bodyView instead.
        disableAnimation();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        bodyView.setLayoutParams(params);
        addRoot(bodyView);
        if (animate) {
            ScaleAnimation scale = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                    Animation.RELATIVE_TO_SELF, pivotX,
                    Animation.RELATIVE_TO_SELF, pivotY);
            scale.setInterpolator(new OvershootInterpolator());
            scale.setDuration(300);
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(300);
            // The shared set applies its 300 ms duration and overshoot interpolator to both parts,
            // so the body grows from 70% to full size while fading in.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(alpha);
            set.addAnimation(scale);
            set.setInterpolator(new OvershootInterpolator());
            set.setDuration(300);
            bodyView.startAnimation(set);
        }
        if (onClickListener != null) {
            bodyView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public boolean contains(float x, float y) {
        View v = bodyView;
        // The hit test uses bodyView's bounds in its parent's coordinates. x and y are truncated,
        // and the right and bottom edges are excluded, so with bounds 100–300 a tap at 299.9
        // counts but one at 300 does not.
        Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        return rect.contains((int) x, (int) y);
    }

    @Override
    public View getBottomView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public void setWindowPivotY(float y, float x) {
        this.pivotY = y;
        this.pivotX = x;
    }
}
