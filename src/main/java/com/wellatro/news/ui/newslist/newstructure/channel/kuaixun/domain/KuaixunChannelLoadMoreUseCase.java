/*
 * Supplies the Kuaixun channel's load-more use case by binding the Kuaixun repository and two
 * schedulers into BaseUseCase, typed for Card items, KuaixunChannelRequest requests and
 * ChannelResponse results. Dagger builds it through the constructor and then calls setTransformers
 * with the set qualified as @LoadMoreUseCaseTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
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
public class KuaixunChannelLoadMoreUseCase extends BaseUseCase<Card, KuaixunChannelRequest, ChannelResponse> {

    @Inject
    public KuaixunChannelLoadMoreUseCase(KuaixunChannelRepository repository, @IO Scheduler threadScheduler,
                                         @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Overridden only to put the qualifier on the parameter so Dagger picks the load-more Set
     * binding. The body just forwards to the superclass. The factory calls it after the
     * constructor has run.
     */
    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
