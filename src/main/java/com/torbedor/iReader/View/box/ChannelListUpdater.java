/*
 * Ends a night-shade fade on a NightShadowFrameLayout when its animator finishes, but only for the
 * generation number captured when that fade began.
 */
package com.torbedor.iReader.View.box;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the night shade's fade, unless a later fade (another generation) has started. */
public class ChannelListUpdater extends AnimatorListenerAdapter {

    public final NightShadowFrameLayout layout;
    public final int generation;

    public ChannelListUpdater(NightShadowFrameLayout layout, int generation) {
        this.layout = layout;
        this.generation = generation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the layout's generation moved on after this listener was made (stored 3, now 4), the
        // end is ignored and the newer fade keeps its animating state.
        if (NightShadowFrameLayout.getGeneration(layout) == generation) {
            NightShadowFrameLayout.setAnimating(layout, false);
            layout.invalidate();
        }
    }
}
