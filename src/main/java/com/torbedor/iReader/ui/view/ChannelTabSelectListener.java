/*
 * Ties a view Animation to the cover drawable its CoverAnimation holds: the cover's animating flag
 * is set at start and cleared at end, where its progress is set to the end value 1 and the
 * drawable redrawn.
 */
package com.torbedor.iReader.ui.view;

import android.view.animation.Animation;

/**
 * The cover's fade-in animation: marks the cover drawable as animating until it ends.
 */
public class ChannelTabSelectListener implements Animation.AnimationListener {
    public final DrawableCover.CoverAnimation animation;

    public ChannelTabSelectListener(DrawableCover.CoverAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation a) {
        animation.getCover().animating = true;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        DrawableCover cover = animation.getCover();
        cover.animating = false;
        cover.animProgress = 1f;
        cover.invalidateSelf();
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }
}
