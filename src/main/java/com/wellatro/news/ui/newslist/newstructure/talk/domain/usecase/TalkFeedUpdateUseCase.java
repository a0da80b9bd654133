/*
 * Binds the talk feed repository and two schedulers into
 * FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository to update talk feed cards. Its
 * transformers act on CardUpdateRequest<Card> rather than on feed responses, and they come from
 * the set qualified as UpdateUseCaseTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRepository;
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
 * There is one instance per RefreshScope. The constructor passes the IO scheduler as the work
 * thread and the UI scheduler as the post thread.
 */
@RefreshScope
public class TalkFeedUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public TalkFeedUpdateUseCase(TalkFeedRepository repository,
                                 @IO Scheduler threadScheduler,
                                 @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The container calls this setter after construction, so the transformers are unset while the
     * constructor runs. The override adds the qualifier that picks the update set, then forwards
     * to the superclass.
     */
    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
