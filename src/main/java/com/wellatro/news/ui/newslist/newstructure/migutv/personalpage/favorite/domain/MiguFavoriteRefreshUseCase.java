/*
 * Refresh use case for favorites that passes the repository and the @IO and @UI schedulers to
 * RefreshUseCase, then registers its own exception tips transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class MiguFavoriteRefreshUseCase extends RefreshUseCase<Card, MiguFavoriteRequest, MiguFavoriteResponse> {

    @Inject
    public MiguFavoriteRefreshUseCase(MiguFavoriteRepository repository, @IO Scheduler tIoScheduler,
                                   @UI Scheduler tCallbackScheduler) {
        super(repository, tIoScheduler, tCallbackScheduler);
        // Registered after super returns, so every instance carries it once construction ends; it
        // supplies the tip for the NullDataException that an empty first page raises.
        addTransformer(new MiguFavoriteExceptionTipsTransformer());
    }
}
