/*
 * Load-more use case for the reading history list, wiring ReadingHistoryRepository and two
 * schedulers into BaseUseCase. Dagger builds it through its @Inject constructor and then calls the
 * @Inject setTransformers method. That method receives the set qualified by
 * @LoadMoreUseCaseTransformers and passes it to the base class; the override adds nothing beyond
 * those annotations.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository;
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

@RefreshScope
public class ReadingHistoryLoadMoreUseCase
        extends BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public ReadingHistoryLoadMoreUseCase(ReadingHistoryRepository repository,
                                         @IO Scheduler threadScheduler,
                                         @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
