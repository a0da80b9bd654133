/*
 * Adapter contract for the card-based news list. On top of IRefreshAdapter of Card it exposes the
 * presenter, the list view and backing card list, lookup by position and count, row removal by
 * view, visibility callbacks and a per-position change notification.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public interface INewsAdapter extends IRefreshAdapter<Card> {

    IRefreshPagePresenter getPresenter();

    void setPresenter(IRefreshPagePresenter<Card> presenter);

    void setNewsListView(INewsListV2 newsListView);

    INewsListV2 getNewsList();

    List<Card> getDatalist();

    void removeRow(View view);

    Object getNewsItem(int position);

    int getNewsCount();

    void onVisibleToUser();

    void onInVisibleToUser();

    void newNotifyItemChanged(int position);

}
