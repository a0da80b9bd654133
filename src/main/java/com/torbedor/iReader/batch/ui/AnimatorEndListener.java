package com.torbedor.iReader.batch.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the free-space hint has slid away, the bottom shadow shows again.
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {
    private final SelectionsFragment mFragment;

    public AnimatorEndListener(SelectionsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mFragment.bottomShadow.setVisibility(View.VISIBLE);
    }
}
