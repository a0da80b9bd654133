/*
 * Adapts the news-list scroll callbacks to PauseOnScrollListener's AbsListView-style methods, so
 * the list passed in must be an AbsListView or the casts throw ClassCastException.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.widget.AbsListView;

import unnamed.PauseOnScrollListener;

public class PauseOnScrollListenerListViewWrapper implements INewsListV2.OnScrollListener {

    public PauseOnScrollListener pauseOnScrollListener;

    public PauseOnScrollListenerListViewWrapper(PauseOnScrollListener pauseOnScrollListener) {
        this.pauseOnScrollListener = pauseOnScrollListener;
    }

    @Override
    public void onScroll(INewsListV2 list, int firstVisiblePos, int visibleCount, int totalCount,
                         int offsetX, int offsetY) {
        // The horizontal and vertical offsets are dropped; only the position counts are forwarded.
        pauseOnScrollListener.onScroll((AbsListView) list, firstVisiblePos,
                visibleCount, totalCount);
    }

    @Override
    public void onScrollStateChanged(INewsListV2 list, int newState) {
        pauseOnScrollListener.onScrollStateChanged((AbsListView) list, newState);
    }
}
