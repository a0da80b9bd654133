package com.torbedor.iReader.View.box;

import android.animation.ValueAnimator;

/** Fades the night shade in (to night) or out (to day) as the animation runs 0..1. */
public class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final NightShadowFrameLayout layout;

    public ScrollUpdateListener(NightShadowFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        NightShadowFrameLayout.setAlphaValue(layout, NightShadowFrameLayout.isNightMode(layout) ? value : 1f - value);
        layout.invalidate();
    }
}
