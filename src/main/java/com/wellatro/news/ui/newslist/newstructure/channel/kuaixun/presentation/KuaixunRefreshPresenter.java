/*
 * Wires the four Kuaixun channel use cases (read cache, refresh, load more, update) into the
 * shared RefreshPresenter, which pages Card items using KuaixunChannelRequest requests and
 * ChannelResponse results.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class KuaixunRefreshPresenter extends RefreshPresenter<Card, KuaixunChannelRequest, ChannelResponse> {

    /**
     * The injector supplies all four use cases through this constructor;
     * KuaixunRefreshPresenter_Factory builds it the same way.
     */
    @Inject
    public KuaixunRefreshPresenter(@NonNull KuaixunChannelReadCacheUseCase readCacheUseCase,
                                   @NonNull KuaixunChannelRefreshUseCase refreshUseCase,
                                   @NonNull KuaixunChannelLoadMoreUseCase loadMoreUseCase,
                                   @NonNull KuaixunChannelUpdateUseCase updateUseCase) {
        // The fifth base-class argument is left null, so this presenter adds nothing beyond
        // passing the four use cases, in this order, to RefreshPresenter.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
