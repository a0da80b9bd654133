/*
 * Watches list scrolling and asks the channel presenter to load more items once the last visible
 * item comes close to the end of the list. It keeps the last visible position between onScroll
 * calls so the same position triggers at most once. Scroll-state changes are ignored.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

public class ChannelPreLoadMoreHelper implements INewsListV2.OnScrollListener {
    private BaseChannelPresenter presenter;
    /**
     * Last visible position seen, starting at 0. Used to skip callbacks where that position has
     * not moved.
     */
    private int lastVisiblePos;

    public ChannelPreLoadMoreHelper(BaseChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(INewsListV2 view, int scrollState) {
    }

    // Load more once the last visible item is this many items before the end of the list
    private static final int LOAD_RANGE = 4;

    @Override
    public void onScroll(INewsListV2 view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int h1, int h2) {
        if (presenter != null && presenter.canPreLoadMore()) {
            // For example, firstVisibleItem 10 with 6 visible items gives lastPos 15.
            int lastPos = firstVisibleItem + visibleItemCount - 1;
            if (lastPos != lastVisiblePos) {
                lastVisiblePos = lastPos;
                // This is an exact match, not a threshold. With 19 items, lastPos 15 triggers (15
                // + 4 = 19), but a scroll that jumps straight from 14 to 16 does not.
                if ((lastVisiblePos + LOAD_RANGE) == totalItemCount) {
                    if (presenter != null)
                        presenter.onLoadMore();
                }
            }
        }
    }
}
