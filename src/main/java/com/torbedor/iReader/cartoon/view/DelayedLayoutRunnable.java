package com.torbedor.iReader.cartoon.view;

/**
 * Fills the gap left under the last page of the list (by that many pixels), a moment after layout.
 */
public class DelayedLayoutRunnable implements Runnable {
    private final CartoonListView mView;
    private final int mOffset;

    public DelayedLayoutRunnable(CartoonListView view, int offset) {
        mView = view;
        mOffset = offset;
    }

    @Override
    public void run() {
        mView.adjustFill(mOffset);
    }
}
