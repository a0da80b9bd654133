/*
 * Binds a FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository to the FMStationRepository,
 * and receives transformers over CardUpdateRequest<Card> from the set qualified by
 * @UpdateUseCaseTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

@RefreshScope
public class FMStationUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {
    @Inject
    public FMStationUpdateUseCase(FMStationRepository repository,
                                  @IO Scheduler executionThread,
                                  @UI Scheduler postExecutionThread) {
        super(repository, executionThread, postExecutionThread);
    }

    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
