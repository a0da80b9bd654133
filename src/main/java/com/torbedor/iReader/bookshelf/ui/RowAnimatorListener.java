package com.torbedor.iReader.bookshelf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The cells of a grid have shifted to their new places: the grid redraws them from its adapter.
 */
public class RowAnimatorListener extends AnimatorListenerAdapter {
    private final AbsViewGridBookShelf grid;

    public RowAnimatorListener(AbsViewGridBookShelf grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        grid.invalidateViews();
    }
}
