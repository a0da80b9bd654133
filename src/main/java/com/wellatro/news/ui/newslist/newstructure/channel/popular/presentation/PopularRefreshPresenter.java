/*
 * Wires the popular-channel use cases into the shared RefreshPresenter, so one presenter can read
 * the cache, refresh, load more and update Card lists for that channel. The instance is created by
 * dependency injection and lives in RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class PopularRefreshPresenter extends RefreshPresenter<Card, PopularChannelRequest, ChannelResponse> {

    @Inject
    public PopularRefreshPresenter(
            @Nullable PopularChannelReadCacheUseCase readCacheUseCase,
            @NonNull PopularChannelRefreshUseCase refreshUseCase,
            @NonNull PopularChannelLoadMoreUseCase loadMoreUseCase,
            @Nullable PopularChannelUpdateUseCase updateUseCase) {
        // The cache-read and update use cases may be null, while refresh and load-more are
        // required; the fifth base-class argument is always passed as null here.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
