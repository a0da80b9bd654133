package com.torbedor.iReader.read.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The audio book bar's fade: the bar is fully shown at the end.
 */
public class AudioFadeListener extends AnimatorListenerAdapter {
    public final BookBrowserFragment fragment;

    public AudioFadeListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.audioLayout != null) {
            fragment.audioLayout.setAlpha(1.0F);
        }
    }
}
