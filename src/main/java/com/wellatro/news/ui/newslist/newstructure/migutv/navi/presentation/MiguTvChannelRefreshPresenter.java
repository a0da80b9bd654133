/*
 * Wires the Migu TV channel refresh and update use cases into the generic RefreshPresenter for
 * Card items, which is requested with MiguChannelListRequest and answered with
 * MiguChannelRefreshResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class MiguTvChannelRefreshPresenter extends RefreshPresenter<Card, MiguChannelListRequest,MiguChannelRefreshResponse>{

    /**
     * Dagger calls this constructor, scoped by RefreshScope, and both use cases are marked
     * non-null.
     */
    @Inject
    public MiguTvChannelRefreshPresenter(@NonNull MiguTvChannelRefreshUseCase miguTvChannelRefreshUseCase, @NonNull MiguTvChannelUpdateUseCase miguTvChannelUpdateUseCase) {
        // Only the second and fourth base constructor arguments are supplied; the other three
        // slots receive null.
        super(null, miguTvChannelRefreshUseCase, null, miguTvChannelUpdateUseCase, null);
    }
}
