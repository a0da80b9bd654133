/*
 * Binds FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository to BoilPointListRepository.
 * The @IO scheduler becomes the thread scheduler and the @UI scheduler the post-thread scheduler.
 * A set of transformers over CardUpdateRequest<Card> is added through method injection after
 * construction, as in the other boil-point use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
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

@RefreshScope
public class BoilPointListUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {
    @Inject
    public BoilPointListUpdateUseCase(BoilPointListRepository pointListRepository,
                                      @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        super(pointListRepository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(
            @UpdateUseCaseTransformers
            Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
