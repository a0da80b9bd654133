/*
 * Sets up the use case that updates the push-history card list on top of
 * FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository. The constructor passes the
 * push-history repository and the IO and UI schedulers to that base class. Dagger then injects the
 * CardUpdateRequest<Card> transformers tagged UpdateUseCaseTransformers through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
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
 * 更新历史推送列表
 *
 */
@RefreshScope
public class PushHistoryUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    /**
     * The IO-qualified scheduler is passed as threadScheduler and the UI-qualified one as
     * postThreadScheduler, so the qualifiers fix each scheduler's role in the base class.
     */
    @Inject
    public PushHistoryUpdateUseCase(PushHistoryRepository repository,
                                    @IO Scheduler threadScheduler,
                                    @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
