/*
 * Binds the generic RefreshUseCase to vertical navigation: items are FullContentNaviItem, requests
 * are VerticalNavigationRequest, and responses come as AdCardListResponse of those items. The
 * class adds no behaviour of its own; it only passes the repository and two schedulers to the
 * superclass.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.domain;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.navigation.data.VerticalNavigationRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.RefreshUseCase;

/**
 * The component wraps this class's factory in DoubleCheck, so one component hands out a single
 * instance.
 */
@RefreshScope
public class VerticalNavigationRefreshUseCase extends RefreshUseCase<FullContentNaviItem, VerticalNavigationRequest, AdCardListResponse<FullContentNaviItem>> {

    @Inject
    public VerticalNavigationRefreshUseCase(VerticalNavigationRepository repository,
                                            @IO Scheduler threadScheduler,
                                            @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
