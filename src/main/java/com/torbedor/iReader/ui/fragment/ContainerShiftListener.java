package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The lower grid made room for (or closed up after) a moved channel: its shift is undone once the grids are redrawn with the new lists.
 */
public class ContainerShiftListener extends AnimatorListenerAdapter {
    public final ChannelManagerFragment fragment;
    public final boolean toMore;

    public ContainerShiftListener(ChannelManagerFragment fragment, boolean toMore) {
        this.fragment = fragment;
        this.toMore = toMore;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChannelManagerFragment.getMoreChannelContainer(fragment).setTranslationY(0f);
    }
}
