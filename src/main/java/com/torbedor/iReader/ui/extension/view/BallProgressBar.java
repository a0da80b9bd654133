/*
 * Uses its ball drawable as the view background and forwards radius, distance and start or stop
 * calls to it. Its height comes from the drawable's maximum radius. The animation starts or stops
 * as visibility changes and stops on detach.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator of two balls circling each other (BallProgressBarDrawable); it runs while
 * it is visible.
 */
public class BallProgressBar extends View {

    public final BallProgressBarDrawable drawable = new BallProgressBarDrawable();

    public BallProgressBar(Context context) {
        this(context, null);
    }

    public BallProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(drawable);
    }

    public void setMaxRadius(int radius) {
        drawable.maxRadius = radius;
    }

    public void setMinRadius(int radius) {
        drawable.minRadius = radius;
    }

    public void startBallAnimation() {
        drawable.startBallAnimation();
    }

    public void stopBallAnimation() {
        drawable.stopBallAnimation();
    }

    public void setmDistance(int distance) {
        drawable.distance = distance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: maxRadius 10 with 4 px padding top and bottom asks for 28 px, and resolveSize
        // then lets an exact or at-most parent spec override or cap it.
        int height = (int) (drawable.maxRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so a visible view inside a hidden parent keeps the
        // animation stopped.
        if (visibility == VISIBLE && isShown()) {
            drawable.startBallAnimation();
        } else {
            drawable.stopBallAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        drawable.stopBallAnimation();
        super.onDetachedFromWindow();
    }
}
