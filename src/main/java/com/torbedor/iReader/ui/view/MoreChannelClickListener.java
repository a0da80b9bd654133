package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

/**
 * Slides the floating button in or out along the animation (progress 1 is fully shown).
 */
public class MoreChannelClickListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatViewGroup group;

    public MoreChannelClickListener(FloatViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        group.progress = (Float) animation.getAnimatedValue();
        group.setTranslationY((1f - group.progress) * group.getHeight());
        group.setAlpha(group.progress);
    }
}
