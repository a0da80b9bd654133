package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A channel shifting aside for the dragged one: the grid is busy until the last shift ends.
 */
public class ItemShiftListener extends AnimatorListenerAdapter {
    public final DraggableGridView grid;
    public final boolean isLast;

    public ItemShiftListener(DraggableGridView grid, boolean isLast) {
        this.grid = grid;
        this.isLast = isLast;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        grid.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (isLast) {
            grid.isAnimating = false;
        }
    }
}
