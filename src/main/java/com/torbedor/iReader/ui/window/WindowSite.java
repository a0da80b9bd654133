/*
 * Shows one caller-supplied body view at a fixed size and margin, growing it from the tapped point
 * and fading it on close through the base class's window animations. Callers set the body view,
 * any click listener and the pivot before build. build enables animation, then positions and adds
 * the body. The enter and close hooks animate that same body view.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 指点窗口，点击该位置展开window
 */
public class WindowSite extends AbsWindow {

    public View.OnClickListener onClickListener;
    public int marginLeft;
    public int marginTop;
    public View bodyView;
    public int width;
    public int height;

    // / 窗口指点点击位置，做为动画缩放参照点
    public float pivotX, pivotY;

    public WindowSite(Context context, int mMarginLeft, int mMarginTop, int width, int height) {
        super(context);
        this.marginLeft = mMarginLeft;
        this.marginTop = mMarginTop;
        this.width = width;
        this.height = height;

    }

    public WindowSite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowSite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onEnterAnimation() {
        // Grows the body from nothing to 105% around the pivot while fading it up from half
        // opacity. The pivot is a fraction of the body view's size, so 0.5 is its middle. The
        // set's 200 ms applies to both parts.
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.05f, 0.0f, 1.05f, Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        scale.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(scale);

        set.setDuration(200);
        onOpenAnimation(bodyView,set);
    }

    @Override
    public void onCloseAnimation() {
        // Fades the body from full to 10% opacity over 300 ms, with no scaling.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.setDuration(300);
        onCloseAnimation(bodyView,alpha);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.onClickListener = l;
    }

    @Override
    public void build(int id) {
        super.build(id);
        // Enables the base class's window animation, whose enter and close hooks are overridden
        // above.
        enableAnimation();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        bodyView.setLayoutParams(params);
        addRoot(bodyView);

        if (onClickListener != null) {
            bodyView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        View v = bodyView;
        // The hit test uses the body's parent-coordinate bounds: coordinates are truncated and the
        // right and bottom edges are excluded.
        Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        return rect.contains((int) x, (int) y);
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    /**
     * Note the argument order: y first, then x.
     */
    public void setWindowPivotY(float y, float x) {
        this.pivotY = y;
        this.pivotX = x;
    }
}
