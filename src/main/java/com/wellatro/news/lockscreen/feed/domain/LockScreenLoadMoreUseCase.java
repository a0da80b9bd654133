/*
 * Load-more use case for the lockscreen feed: it hands the lockscreen repository and two
 * schedulers to BaseUseCase and registers a filter that keeps only News items in each response.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

/**
 * Use-case to load more for the lockscreen feed.
 */
@RefreshScope
public class LockScreenLoadMoreUseCase extends BaseUseCase<Card, PopularChannelRequest,
        ChannelResponse> {
    @Inject
    public LockScreenLoadMoreUseCase(LockScreenChannelRepository repository,
                                     @IO Scheduler threadScheduler,
                                     @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Adds a fresh News-only filter to this use case's transformers, to be applied to the
        // responses it handles.
        addTransformer(new LockScreenFeedFilterNoNewsCardTransformer<>());
    }
}
