/*
 * Assembles the stock channel's bindings. It includes the common normal-channel module, the shared
 * linear RecyclerView declarations and the stock transformer sets, then maps the presenter,
 * adapter and list-view interfaces onto stock-specific implementations.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.stock.OptionalStockAdapter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

/**
 * Includes StockChannelTransformerModule where the real-estate and single normal graphs use
 * NormalChannelTransformerModule, so the stock use cases receive their own transformer sets.
 */
@dagger.Module(includes = {CommonNormalModule.class, CommonLinearRecyclerViewDeclarations.class, StockChannelTransformerModule.class})
public abstract class StockModule {

    // Both presenter interfaces resolve to StockChannelPresenter.
    @Binds
    public abstract IChannelPresenter bindChannelPresenter(StockChannelPresenter presenter);

    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(StockChannelPresenter presenter);

    // Any code in this graph asking for INewsAdapter receives OptionalStockAdapter.
    @Binds
    public abstract INewsAdapter bindNewsAdapter(OptionalStockAdapter newsAdapter);

    // The list view behind INewsListV2 is NewsRecyclerViewV2.
    @Binds
    public abstract INewsListV2 bindNewsListView(NewsRecyclerViewV2 newsRecyclerView);
}
