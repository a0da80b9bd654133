/*
 * Hot-channel refresh use case that hands its work to RefreshUseCase, typed on Card items,
 * HotChannelRequest input and ChannelResponse output. Dagger builds it through the constructor
 * with the hot channel repository and the @IO and @UI schedulers. It then calls the injected
 * setter with the transformer set bound under @RefreshUseCaseTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

/**
 * 热点推荐
 */
@RefreshScope
public class HotChannelRefreshUseCase extends RefreshUseCase<Card, HotChannelRequest, ChannelResponse> {
    @Inject
    public HotChannelRefreshUseCase(HotChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
