/*
 * Refresh use case for the popular channel on top of RefreshUseCase with Card,
 * PopularChannelRequest and ChannelResponse. The constructor passes the repository and the IO and
 * UI schedulers to the superclass. The setter forwards the refresh transformer set unchanged.
 * Unlike the load-more, read-cache and update use cases here, it adds no transformer of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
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
public class PopularChannelRefreshUseCase extends RefreshUseCase<Card, PopularChannelRequest, ChannelResponse> {

    @Inject
    public PopularChannelRefreshUseCase(PopularChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * This override only re-declares the method so the RefreshUseCaseTransformers qualifier picks
     * which set is injected; the set itself is passed through unmodified.
     */
    @Override
    @Inject
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
