package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.view.animation.Animation;

/** The sort button has slid out: it is hidden until the chapters page comes back. */
public class MenuAnimationListener implements Animation.AnimationListener {
    private final ActivityCartoonChapters activity;

    public MenuAnimationListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.sortMenu.getMenuView().setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
