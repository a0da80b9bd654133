package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

/**
 * The delayed hide of the floating button: animates it out (unless it was shown again).
 */
public class SearchClickListener implements Runnable {
    public final FloatViewGroup group;

    public SearchClickListener(FloatViewGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (group.shown) {
            return;
        }
        if (group.animator != null && group.animator.isRunning()) {
            group.animator.cancel();
        }
        group.animator = ValueAnimator.ofFloat(group.progress, 0f);
        group.animator.setDuration(FloatViewGroup.ANIM_DURATION);
        group.animator.addUpdateListener(new MoreChannelClickListener(group));
        group.animator.start();
    }
}
