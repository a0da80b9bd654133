/*
 * Binds a RefreshUseCase over Card items, FMStationRequest requests and AdCardListResponse<Card>
 * results to the FMStationRepository, and receives its response transformers from the set
 * qualified by @RefreshUseCaseTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMStationRequest;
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
public class FMStationRefreshUseCase extends RefreshUseCase<Card, FMStationRequest, AdCardListResponse<Card>> {
    @Inject
    public FMStationRefreshUseCase(FMStationRepository repository,
                                   @IO Scheduler executionThread,
                                   @UI Scheduler postExecutionThread) {
        super(repository, executionThread, postExecutionThread);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
