/*
 * Applies the channel manager's edit-mode look when a drag begins in a grid that is already in
 * edit mode. The drop itself is left to DragEndListener.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.view.booklibrary.DraggableGridView;

/**
 * A channel drag started: the manager shows edit mode.
 */
public class DragStartListener implements DraggableGridView.DragListener {
    public final ChannelManagerFragment fragment;

    public DragStartListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStateChanged(boolean isDragging) {
        // Only the start of a drag (true) matters here, and only while the grid reports edit mode.
        // The end of a drag (false) does nothing.
        if (isDragging && fragment.mMyChannelGrid.isEditMode()) {
            ChannelManagerFragment.applyEditMode(fragment, true);
        }
    }

    @Override
    public void onDragFinished(int targetPosition) {
    }
}
