/*
 * Card update use case bound to the winter olympic repository. It passes the repository and two
 * schedulers to FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository, and receives its
 * CardUpdateRequest<Card> transformers through an injected setter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

/**
 * Update use case for the winter olympic channel; it is built on the winter olympic repository.
 */
@RefreshScope
public class WinterOlympicUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {
    @Inject
    public WinterOlympicUpdateUseCase(WinterOlympicRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
