package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.thor.presentation.IRefreshList;

/**
 * The news list as presenters and adapters see it, whether it is a ListView or a RecyclerView.
 */
public interface INewsListV2 extends IRefreshList<Card> {

    void setNewsAdapter(INewsAdapter newsAdapter);

    void addOnScrollListener(OnScrollListener listener);

    void removeOnScrollListener(OnScrollListener listener);

    int getFirstVisiblePos();

    int getLastVisiblePos();

    int getHeaderCounts();

    void scrollToPosition(int position);

    void smoothScrollToPosition(int position);

    void smoothScrollToPositionFromTop(int position, int offset);

    int getChildCount();

    View getChildAt(int index);

    /**
     * Scroll callbacks of an {@link INewsListV2}, with the list itself as the first argument.
     */
    interface OnScrollListener {

        /**
         * offsetX and offsetY are the scroll step in pixels, or -1 where the list does not know it.
         */
        void onScroll(INewsListV2 list, int firstVisiblePos, int visibleCount, int totalCount,
                      int offsetX, int offsetY);

        void onScrollStateChanged(INewsListV2 list, int newState);
    }
}
