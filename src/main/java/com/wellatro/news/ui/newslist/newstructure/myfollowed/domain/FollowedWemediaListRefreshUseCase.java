/*
 * Builds the refresh use case for the followed-wemedia card list. It supplies a RefreshUseCase
 * over Card, FollowedWemediaRequest and AdCardListResponse<Card> with the followed-wemedia
 * repository, an @IO scheduler and a @UI scheduler. Dagger calls the constructor first. It then
 * passes the @RefreshUseCaseTransformers set through setTransformers, so the transformers arrive
 * only after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.RefreshUseCase;

@RefreshScope
public class FollowedWemediaListRefreshUseCase extends RefreshUseCase<Card, FollowedWemediaRequest, AdCardListResponse<Card>> {

    @Inject
    public FollowedWemediaListRefreshUseCase(FollowedWemediaRepository refreshRepository,
                                             @IO Scheduler threadScheduler,
                                             @UI Scheduler postThreadScheduler) {
        super(refreshRepository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> observableTransformers) {
        super.setTransformers(observableTransformers);
    }
}
