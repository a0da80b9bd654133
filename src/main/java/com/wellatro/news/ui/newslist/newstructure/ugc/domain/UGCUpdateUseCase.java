/*
 * Defines the update use case for the UGC card list by handing a UGCListRepository and two
 * schedulers to FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository. Unlike the refresh
 * and load-more use cases, its transformers act on CardUpdateRequest<Card> rather than on list
 * responses. The set tagged @UpdateUseCaseTransformers arrives through setTransformers after the
 * constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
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
public class UGCUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {
    @Inject
    public UGCUpdateUseCase(UGCListRepository ugcRepository,
                            @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(ugcRepository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers
                                        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
