/*
 * Extends the paged refresh presenter for cards with setters for the news adapter and the list
 * view, and adds a nested view contract that must supply a Context.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.IRefreshPageView;

/**
 * 关键词频道 Presenter
 * <p>
 * 扩展自刷新分页 Presenter
 * 设置相应的功能接口
 */

public interface IKeywordChannelPresenter extends IRefreshPagePresenter<Card> {

    void setNewsAdapter(INewsAdapter adapter);

    void setNewsListView(INewsListV2 newsListView);

    interface IKeywordChannelView extends IRefreshPageView {

        Context context();
    }
}
