/*
 * Refresh use case for the lockscreen feed: it builds on RefreshUseCase rather than BaseUseCase,
 * with the same lockscreen repository, scheduler pair and News-only filter as the load-more path.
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

import unnamed.RefreshUseCase;

/**
 * Use-case to refresh the lockscreen feed.
 */
@RefreshScope
public class LockScreenRefreshUseCase extends RefreshUseCase<Card, PopularChannelRequest,
        ChannelResponse> {
    @Inject
    public LockScreenRefreshUseCase(LockScreenChannelRepository repository,
                                    @IO Scheduler threadScheduler,
                                    @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Each refresh use case gets its own filter instance, registered with the parent's
        // transformers.
        addTransformer(new LockScreenFeedFilterNoNewsCardTransformer<>());
    }
}
