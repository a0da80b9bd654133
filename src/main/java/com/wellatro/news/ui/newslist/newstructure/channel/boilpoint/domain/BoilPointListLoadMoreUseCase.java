/*
 * Binds the shared BaseUseCase to the boil-point list. It works on Card items, takes
 * BoilPointListRequest as input and produces ChannelResponse, all backed by
 * BoilPointListRepository. The @IO scheduler goes in as the thread scheduler and the @UI scheduler
 * as the post-thread scheduler. A set of response transformers arrives later through method
 * injection.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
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
public class BoilPointListLoadMoreUseCase
        extends BaseUseCase<Card, BoilPointListRequest, ChannelResponse> {

    @Inject
    public BoilPointListLoadMoreUseCase(BoilPointListRepository boilPointListRepository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(boilPointListRepository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
