package com.torbedor.iReader.bookshelf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The removed cells of a grid have moved out: the shelf is shown again without them.
 */
public class SelectionRowListener extends AnimatorListenerAdapter {
    private final AbsViewGridBookShelf grid;

    public SelectionRowListener(AbsViewGridBookShelf grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (grid.shelfFragment != null) {
            grid.shelfFragment.refreshShelfData();
        } else {
            grid.invalidateViews();
        }
    }
}
