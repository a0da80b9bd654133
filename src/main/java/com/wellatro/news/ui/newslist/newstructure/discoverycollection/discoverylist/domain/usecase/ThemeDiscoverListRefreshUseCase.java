/*
 * Refresh use case for the theme discovery list, built on RefreshUseCase with the item repository,
 * an IO scheduler and a UI scheduler. Its setTransformers override lets injection supply the
 * transformer set qualified by RefreshUseCaseTransformers. The factory calls it right after
 * construction, so the set is in place before the use case is handed out.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class ThemeDiscoverListRefreshUseCase extends RefreshUseCase<Card, ThemeDiscoverListRequest, ThemeDiscoverListResponse> {
    @Inject
    public ThemeDiscoverListRefreshUseCase(ThemeDiscoverListItemRepository repository,
                                           @IO Scheduler threadScheduler,
                                           @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Method injection: the qualifier selects the refresh transformer set rather than the
     * load-more one, and the body only forwards it to the parent.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
