package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.view.booklibrary.DraggableGridView;

/**
 * A channel drag ended: the order of the user's channels has changed.
 */
public class DragEndListener implements DraggableGridView.DragListener {
    public final ChannelManagerFragment fragment;

    public DragEndListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStateChanged(boolean isDragging) {
    }

    @Override
    public void onDragFinished(int targetPosition) {
        ChannelManagerFragment.setChannelMoved(fragment, true);
    }
}
