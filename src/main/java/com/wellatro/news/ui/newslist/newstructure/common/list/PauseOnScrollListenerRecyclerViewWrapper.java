/*
 * Adapts the news-list scroll callbacks to PauseOnScrollListener's RecyclerView-style methods.
 * NewsRecyclerViewV2 registers one of these during its setup, and the list must be a RecyclerView
 * for the casts to succeed.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.PauseOnScrollListener;

public class PauseOnScrollListenerRecyclerViewWrapper implements INewsListV2.OnScrollListener {

    public PauseOnScrollListener pauseOnScrollListener;

    public PauseOnScrollListenerRecyclerViewWrapper(PauseOnScrollListener pauseOnScrollListener) {
        this.pauseOnScrollListener = pauseOnScrollListener;
    }

    @Override
    public void onScroll(INewsListV2 list, int firstVisiblePos, int visibleCount, int totalCount,
                         int offsetX, int offsetY) {
        // Only the pixel deltas are forwarded; the position counts are ignored.
        pauseOnScrollListener.onScrolled((RecyclerView) list, offsetX, offsetY);
    }

    @Override
    public void onScrollStateChanged(INewsListV2 list, int newState) {
        pauseOnScrollListener.onScrollStateChanged((RecyclerView) list, newState);
    }
}
