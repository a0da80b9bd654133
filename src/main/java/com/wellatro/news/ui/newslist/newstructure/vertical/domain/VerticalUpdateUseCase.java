/*
 * Binds the update-list use case wrapper to VerticalRepository, with an @IO scheduler for
 * subscribing and a @UI scheduler for observing. Unlike the refresh and load-more use cases, its
 * transformers act on CardUpdateRequest<Card> streams rather than AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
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
public class VerticalUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {
    @Inject
    public VerticalUpdateUseCase(VerticalRepository mRepository, @IO Scheduler subscribeOnScheduler, @UI Scheduler observeOnScheduler) {
        super(mRepository, subscribeOnScheduler, observeOnScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
