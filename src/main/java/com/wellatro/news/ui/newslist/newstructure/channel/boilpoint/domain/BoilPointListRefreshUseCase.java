/*
 * Binds the shared RefreshUseCase to the boil-point list. It works on Card items, takes
 * BoilPointListRequest as input and produces ChannelResponse through BoilPointListRepository. The
 * @IO scheduler becomes the thread scheduler and the @UI scheduler the post-thread scheduler.
 * Refresh-specific response transformers arrive through method injection after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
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
public class BoilPointListRefreshUseCase
        extends RefreshUseCase<Card, BoilPointListRequest, ChannelResponse> {

    @Inject
    public BoilPointListRefreshUseCase(BoilPointListRepository boilPointListRepository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(boilPointListRepository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
