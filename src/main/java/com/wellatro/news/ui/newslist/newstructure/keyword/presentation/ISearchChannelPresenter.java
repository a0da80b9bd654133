/*
 * Narrows the keyword channel contract for search. The adapter and list setters are redeclared
 * unchanged, and the search view must also accept an error message.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

/**
 * 搜索 Presenter
 * <p>
 * 扩展自关键词频道 Presenter
 * 除了需要关键词 Presenter 的功能之外，还需要进行卡片上报，以及更新视图的功能
 */

public interface ISearchChannelPresenter extends IKeywordChannelPresenter {

    /**
     * 进行卡片上报的功能接口
     */
    void reportViewedIdsInNewsList();

    @Override
    void setNewsAdapter(INewsAdapter adapter);

    @Override
    void setNewsListView(INewsListV2 newsListView);

    interface ISearchChannelView extends IKeywordChannelPresenter.IKeywordChannelView {

        @Override
        Context context();

        /**
         * Hands the view an error message as plain text.
         */
        void setErrorMsg(String error);
    }
}
