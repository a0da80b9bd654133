/*
 * Update use case for the push-news list. It passes the push-news repository and the IO and UI
 * schedulers to the shared wrapper for updatable card-list repositories. It overrides
 * setTransformers so Dagger injects the set bound under UpdateUseCaseTransformers. Unlike the
 * refresh and load-more use cases, its transformers act on CardUpdateRequest<Card> values, not on
 * list responses.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository;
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
public class PushNewsListUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public PushNewsListUpdateUseCase(PushNewsListRepository repository,
                                     @IO Scheduler threadScheduler,
                                     @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Dagger calls this after the constructor, so the wrapper has no transformers while its
     * constructor runs.
     */
    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> observableTransformers) {
        super.setTransformers(observableTransformers);
    }
}
