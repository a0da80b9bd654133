package com.torbedor.iReader.batch.ui.view;

import android.animation.ValueAnimator;

/** Moves the downloading arrow down the status icon as the animation runs (top to the icon's middle), and redraws. */
public class StatusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DownloadingStatusView view;

    public StatusUpdateListener(DownloadingStatusView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        DownloadingStatusView.setArrowOffsetY(view, (int) (fraction * view.getHeight() / 2));
        view.invalidate();
    }
}
