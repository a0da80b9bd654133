package com.torbedor.iReader.cloud3.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The closing animation back to the cloud shelf has played: the cover overlay goes. */
public class CloseBookAnimListener extends AnimatorListenerAdapter {
    private final CloudFragment fragment;

    public CloseBookAnimListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.openBookView != null) {
            fragment.openBookView.setVisibility(View.GONE);
        }
    }
}
