/*
 * Marks the grid as animating while a remove mark scales.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * An editable channel's remove mark appearing or going with edit mode.
 */
public class ItemEditModeAnimListener extends AnimatorListenerAdapter {
    public final DraggableGridView grid;
    public final ImageView editingView;
    public final int index;

    public ItemEditModeAnimListener(DraggableGridView grid, ImageView editingView, int index) {
        this.grid = grid;
        this.editingView = editingView;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        grid.isAnimating = true;
        // The mark is made visible at the start, so it can also be seen scaling out when edit mode
        // ends.
        editingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // At the end, visibility follows edit mode: INVISIBLE keeps the mark's layout space when
        // leaving it. The scale goes back to 1, so a later show is not left at the shrunk size.
        editingView.setVisibility(grid.isEditMode() ? View.VISIBLE : View.INVISIBLE);
        editingView.setScaleX(1f);
        editingView.setScaleY(1f);
        grid.isAnimating = false;
    }
}
