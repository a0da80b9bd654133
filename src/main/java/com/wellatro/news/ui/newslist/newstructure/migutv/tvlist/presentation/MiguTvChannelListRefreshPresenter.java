/*
 * Ties four channel-list use cases (refresh, load-more, update and get-list) to RefreshPresenter,
 * typed to Card items, MiguChannelListRequest requests and MiguChannelRefreshResponse results.
 * Dagger creates it through the @Inject constructor, and the @RefreshScope mark leaves its
 * lifetime to the component of that scope.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.domain.usecase.rightchannel.MiguTvChannelListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class MiguTvChannelListRefreshPresenter extends RefreshPresenter<Card, MiguChannelListRequest, MiguChannelRefreshResponse> {

    @Inject
    public MiguTvChannelListRefreshPresenter(
            @NonNull MiguTvChannelListRefreshUseCase mMiguTvChannelListRefreshUseCase,
            @NonNull MiguTvChannelListLoadMoreUseCase mMiguTvChannelListLoadMoreUseCase,
            @NonNull MiguTvChannelListUpdateUseCase mMiguTvChannelListUpdateUseCase,
            @NonNull MiguTvChannelGetListUseCase mMiguTvChannelGetListUseCase){
        // The first argument to the super constructor is null, and the use cases follow in
        // refresh, load-more, update, get-list order. RefreshPresenter decides what each slot
        // means, so this order must be kept.
        super(null,mMiguTvChannelListRefreshUseCase,mMiguTvChannelListLoadMoreUseCase,mMiguTvChannelListUpdateUseCase,mMiguTvChannelGetListUseCase);
    }

}
