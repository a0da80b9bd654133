/*
 * Load-more use case for the theme discovery list, built on BaseUseCase with the item repository,
 * an IO scheduler and a UI scheduler. Its setTransformers override lets injection supply the
 * transformer set qualified by LoadMoreUseCaseTransformers. The factory calls it right after
 * construction, so the set is in place before the use case is handed out.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class ThemeDiscoverListLoadMoreUseCase extends BaseUseCase<Card, ThemeDiscoverListRequest, ThemeDiscoverListResponse> {
    @Inject
    public ThemeDiscoverListLoadMoreUseCase(ThemeDiscoverListItemRepository repository,
                                            @IO Scheduler threadScheduler,
                                            @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Method injection: the qualifier selects the load-more transformer set, and the body only
     * forwards that set to the parent.
     */
    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
