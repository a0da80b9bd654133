/*
 * Defines the load-more use case for the UGC card list. It hands a UGCListRepository and two
 * schedulers to BaseUseCase, and it accepts the transformer set tagged
 * @LoadMoreUseCaseTransformers. Construction comes first and setTransformers is called afterwards,
 * so the transformers are absent until that second step runs.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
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
public class UGCLoadMoreUseCase extends BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> {
    @Inject
    public UGCLoadMoreUseCase(UGCListRepository ugcRepository,
                              @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(ugcRepository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>,
            AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
