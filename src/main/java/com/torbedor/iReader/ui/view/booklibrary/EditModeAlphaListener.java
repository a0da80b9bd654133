package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A fixed channel's background fading with edit mode: the grid is busy meanwhile.
 */
public class EditModeAlphaListener extends AnimatorListenerAdapter {
    public final DraggableGridView grid;

    public EditModeAlphaListener(DraggableGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        grid.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        grid.isAnimating = false;
    }
}
