package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

/**
 * Turns the audio bar's loading icon along the endless loading animation.
 */
public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookBrowserAudioLayout layout;

    public WaveUpdateListener(BookBrowserAudioLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BookBrowserAudioLayout.getLoadingIcon(layout).setRotation(360f * animation.getAnimatedFraction());
    }
}
