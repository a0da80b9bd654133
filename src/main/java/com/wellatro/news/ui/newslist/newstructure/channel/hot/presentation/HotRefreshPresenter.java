/*
 * Binds the base RefreshPresenter to Card items, HotChannelRequest requests and ChannelResponse
 * results, and supplies the hot channel's read-cache, refresh, load-more and update use cases.
 * HotChannelPresenter sends its refresh, re-fetch, load-more and update calls here.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class HotRefreshPresenter extends RefreshPresenter<Card, HotChannelRequest, ChannelResponse> {

    @Inject
    public HotRefreshPresenter(@NonNull HotChannelReadCacheUseCase readCacheUseCase,
                               @NonNull HotChannelRefreshUseCase refreshUseCase,
                               @NonNull HotChannelLoadMoreUseCase loadMoreUseCase,
                               @NonNull HotChannelUpdateUseCase updateUseCase) {
        // Arguments reach the base in the order read cache, refresh, load more, update; the fifth
        // base parameter is passed as null.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
