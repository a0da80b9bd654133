/*
 * Binds the talk feed repository and two schedulers into RefreshUseCase to refresh the talk feed.
 * It takes its response transformers from the set qualified as RefreshUseCaseTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRepository;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedRequest;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

/**
 * There is one instance per RefreshScope. The constructor passes the IO scheduler as the work
 * thread and the UI scheduler as the post thread.
 */
@RefreshScope
public class TalkFeedRefreshUseCase extends RefreshUseCase<Card, TalkFeedRequest, TalkFeedResponse> {

    @Inject
    public TalkFeedRefreshUseCase(TalkFeedRepository repository,
                                  @IO Scheduler threadScheduler,
                                  @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }


    /**
     * The container calls this setter after construction, so the transformers are unset while the
     * constructor runs. The override adds the qualifier that picks the refresh set rather than the
     * load-more set, then forwards to the superclass.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
