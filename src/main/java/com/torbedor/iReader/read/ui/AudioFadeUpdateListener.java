/*
 * Copies each animation frame's value into the fragment's audio book bar as its alpha, and skips
 * frames once the bar is null.
 */
package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;

/**
 * Fades the audio book bar in.
 */
public class AudioFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookBrowserFragment fragment;

    public AudioFadeUpdateListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.audioLayout != null) {
            // Precondition: the animator yields Float values.
            fragment.audioLayout.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
