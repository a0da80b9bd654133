/*
 * The keyboard is hidden as soon as a cloud shelf list starts to move. Each scroll position
 * reported while moving is ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import android.widget.AbsListView;

/** Scrolling a cloud shelf list puts the keyboard away. */
public class ListScrollListener implements AbsListView.OnScrollListener {
    private final CloudFragment fragment;

    public ListScrollListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state but idle, a touch drag or a fling, hides the keyboard; the return to idle does
        // nothing.
        if (scrollState != SCROLL_STATE_IDLE) {
            fragment.hideKeyboard();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
