/*
 * Each frame sets the remove mark's scale from the animated value, read as f in edit mode and as 1
 * - f outside it.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Scales an editable channel's remove mark in (entering edit mode) or out (leaving it).
 */
public class ItemEditModeAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DraggableGridView grid;
    public final ImageView editingView;

    public ItemEditModeAnimUpdateListener(DraggableGridView grid, ImageView editingView) {
        this.grid = grid;
        this.editingView = editingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        // Edit mode is read on every frame. For example, f 0.25 gives a scale of 0.25 when
        // entering edit mode and 0.75 when leaving it.
        float scale = grid.isEditMode() ? f : 1f - f;
        editingView.setScaleX(scale);
        editingView.setScaleY(scale);
    }
}
