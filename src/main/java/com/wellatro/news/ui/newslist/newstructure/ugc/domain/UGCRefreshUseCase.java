/*
 * Defines the refresh use case for the UGC card list. It passes a UGCListRepository and two
 * schedulers up to RefreshUseCase and takes the transformer set tagged
 * @RefreshUseCaseTransformers. The constructor runs first and setTransformers second, so the
 * transformers are missing until injection reaches that step.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.RefreshUseCase;

@RefreshScope
public class UGCRefreshUseCase extends RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public UGCRefreshUseCase(UGCListRepository ugcRepository,
                             @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(ugcRepository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>,
            AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
