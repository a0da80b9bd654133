/*
 * Wires the normal-channel refresh use case into dependency injection. The constructor hands the
 * channel repository and two schedulers to the superclass, and a separate setter receives the
 * refresh transformer set after construction. Its type arguments fix cards as items, a channel
 * request as input and a channel response as output.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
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
 * 普通频道的刷新
 */
@RefreshScope
public class NormalChannelRefreshUseCase extends RefreshUseCase<Card,NormalChannelRequest,ChannelResponse> {

    @Inject
    public NormalChannelRefreshUseCase(NormalChannelRepository normalChannelRepository,
                                       @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        super(normalChannelRepository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
