/*
 * Connects ThemeDiscoverListItemRepository and two schedulers to the shared update use case base
 * class. The set of update transformers arrives later, through method injection.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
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
public class ThemeDiscoverListUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public ThemeDiscoverListUpdateUseCase(ThemeDiscoverListItemRepository repository, @IO Scheduler scheduler, @UI Scheduler postThreadScheduler) {
        super(repository, scheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
