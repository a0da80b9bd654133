/*
 * Sets up the use case that loads more push-history cards as an AdCardListResponse<Card>. Dagger
 * passes the push-history repository and the IO and UI schedulers to the BaseUseCase constructor.
 * It then hands over the set of transformers tagged LoadMoreUseCaseTransformers through a second,
 * injected method call.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;

/**
 * 加载更多历史推送
 *
 */
@RefreshScope
public class PushHistoryLoadMoreUseCase extends BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> {

    /**
     * Dagger picks each scheduler by its qualifier: IO becomes threadScheduler and UI becomes
     * postThreadScheduler, in that order. Swapping the qualifiers would swap the two roles in the
     * base class.
     */
    @Inject
    public PushHistoryLoadMoreUseCase(PushHistoryRepository repository,
                                      @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }


    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
