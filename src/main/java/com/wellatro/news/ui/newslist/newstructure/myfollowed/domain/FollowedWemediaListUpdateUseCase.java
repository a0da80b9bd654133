/*
 * Builds the update use case for the followed-wemedia card list. It hands the same repository type
 * and the @IO and @UI schedulers to FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository.
 * After construction, Dagger passes the @UpdateUseCaseTransformers set over
 * CardUpdateRequest<Card> through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository;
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
public class FollowedWemediaListUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository{

    /**
     * Scheduler order passed to super is thread first, then post-thread. The qualifiers decide
     * which binding lands in each.
     */
    @Inject
    public FollowedWemediaListUpdateUseCase(FollowedWemediaRepository updateRepository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(updateRepository,threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
