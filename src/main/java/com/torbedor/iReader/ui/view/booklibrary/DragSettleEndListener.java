package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The dropped channel's settling: the grid is busy meanwhile; at the end the drag is finished.
 */
public class DragSettleEndListener extends AnimatorListenerAdapter {
    public final DraggableGridView grid;

    public DragSettleEndListener(DraggableGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        grid.isDropping = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        grid.finishDrag();
    }
}
