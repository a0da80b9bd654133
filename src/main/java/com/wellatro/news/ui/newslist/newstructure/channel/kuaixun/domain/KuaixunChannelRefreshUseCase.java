/*
 * Supplies the Kuaixun channel's refresh use case by binding the Kuaixun repository and two
 * schedulers into RefreshUseCase, typed for Card items, KuaixunChannelRequest requests and
 * ChannelResponse results. Dagger constructs it and then calls setTransformers with the set
 * qualified as @RefreshUseCaseTransformers. That set has the same element type as the load-more
 * one, so only the qualifier keeps the two apart.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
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
public class KuaixunChannelRefreshUseCase extends RefreshUseCase<Card, KuaixunChannelRequest, ChannelResponse> {

    @Inject
    public KuaixunChannelRefreshUseCase(KuaixunChannelRepository repository, @IO Scheduler threadScheduler,
                                        @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Overridden only to carry the refresh qualifier on the parameter. The set type alone would
     * also match the load-more binding. The body forwards to the superclass.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
