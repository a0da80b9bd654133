/*
 * Fits the generic RefreshPresenter to the boil point list by fixing its card, request and
 * response types and supplying four list use cases: reading the cache, refreshing, loading more
 * and updating. BoilPointListPresenter calls its refresh, load more and update methods.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class BoilPointListRefreshPresenter extends RefreshPresenter<Card, BoilPointListRequest, ChannelResponse> {

    @Inject
    public BoilPointListRefreshPresenter(@NonNull BoilPointListReadCacheUseCase readCacheUseCase,
                                         @NonNull BoilPointListRefreshUseCase refreshUseCase,
                                         @NonNull BoilPointListLoadMoreUseCase loadMoreUseCase,
                                         @NonNull BoilPointListUpdateUseCase updateUseCase) {
        // The use cases fill the first four slots in the order read cache, refresh, load more,
        // update; the fifth argument is null.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
