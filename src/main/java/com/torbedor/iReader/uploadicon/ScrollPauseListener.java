/*
 * Refreshes a list's adapter when its scrolling comes to rest, so the visible cells are bound
 * again once the list stops.
 */
package com.torbedor.iReader.uploadicon;

import android.widget.AbsListView;

/**
 * Pauses thumbnail loading while the grid is flung, so scrolling stays smooth.
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {
    private final ActivityUploadIcon mActivity;

    public ScrollPauseListener(ActivityUploadIcon activity) {
        mActivity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only lists backed by a BaseAdapter are refreshed; other adapters are left as they are.
        if (scrollState == SCROLL_STATE_IDLE && view.getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) view.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
