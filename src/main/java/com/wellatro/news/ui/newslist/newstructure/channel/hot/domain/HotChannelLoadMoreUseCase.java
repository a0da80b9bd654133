/*
 * A use case that loads more cards for the hot channel. It hands the hot channel repository and
 * the IO and UI schedulers to BaseUseCase. The set of load-more response transformers arrives
 * afterwards, by method injection.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseUseCase;

/**
 * One instance is shared within each RefreshScope.
 */
@RefreshScope
public class HotChannelLoadMoreUseCase extends BaseUseCase<Card, HotChannelRequest, ChannelResponse> {
    @Inject
    public HotChannelLoadMoreUseCase(HotChannelRepository repository, @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerSet) {
        super.setTransformers(transformerSet);
    }
}
