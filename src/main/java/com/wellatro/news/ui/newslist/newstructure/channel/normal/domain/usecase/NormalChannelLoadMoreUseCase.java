/*
 * Runs a normal-channel card request through the general base use case rather than the get-list
 * one. The repository and the IO-qualified and UI-qualified schedulers go to the base constructor.
 * The transformer set arrives afterwards by method injection, under the
 * @LoadMoreUseCaseTransformers qualifier, which differs from the one the get-list use case uses.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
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
public class NormalChannelLoadMoreUseCase extends BaseUseCase<Card, NormalChannelRequest, ChannelResponse> {

    @Inject
    public NormalChannelLoadMoreUseCase(NormalChannelRepository repository,
                                        @IO Scheduler threadScheduler,
                                        @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
