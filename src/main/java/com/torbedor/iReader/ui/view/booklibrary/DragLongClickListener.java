/*
 * A long press is ignored while the grid is busy. Otherwise it first enters edit mode with its
 * animation, if needed, then starts dragging the pressed position.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a channel starts edit mode and drags the channel.
 */
public class DragLongClickListener implements AdapterView.OnItemLongClickListener {
    public final DraggableGridView grid;

    public DragLongClickListener(DraggableGridView grid) {
        this.grid = grid;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        if (grid.isBusy()) {
            return false;
        }
        if (!grid.isEditMode()) {
            grid.setEditMode(true);
            grid.animateEditMode();
        }
        // Whether the press counts as consumed is whatever startDrag returns.
        return grid.startDrag(position);
    }
}
