/*
 * On each frame, the drag view's position and scale move linearly from their values at release
 * toward the slot's coordinates and scale 1, with the animated value as the fraction. slot holds x
 * at index 0 and y at index 1.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.ValueAnimator;

/**
 * Moves the dropped channel from where it was let go into its slot and back to normal size.
 */
public class DragSettleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DraggableGridView grid;
    public final float fromY;
    public final int[] slot;
    public final float fromX;
    public final float fromScaleX;
    public final float fromScaleY;

    public DragSettleUpdater(DraggableGridView grid, float fromY, int[] slot, float fromX, float fromScaleX, float fromScaleY) {
        this.grid = grid;
        this.fromY = fromY;
        this.slot = slot;
        this.fromX = fromX;
        this.fromScaleX = fromScaleX;
        this.fromScaleY = fromScaleY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Once the drag view is cleared, any later frames do nothing.
        if (grid.dragView == null) {
            return;
        }
        float f = (Float) animation.getAnimatedValue();
        // For example, with fromX 100, slot[0] 300 and f 0.5, x is 200; with fromScaleX 1.2 the
        // scale is 1.1 at the same point.
        grid.dragView.setX(fromX + (slot[0] - fromX) * f);
        grid.dragView.setY(fromY + (slot[1] - fromY) * f);
        grid.dragView.setScaleX(fromScaleX + (1f - fromScaleX) * f);
        grid.dragView.setScaleY(fromScaleY + (1f - fromScaleY) * f);
    }
}
