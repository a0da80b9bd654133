/*
 * Load-more use case for the popular channel, typed on Card, PopularChannelRequest and
 * ChannelResponse. The constructor hands the popular-channel repository and the IO and UI
 * schedulers to BaseUseCase. The later setter injection forwards the load-more transformer set and
 * then adds a RemoveInvalidChooseInterestStickyCardTransformer to it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.transformer.RemoveInvalidChooseInterestStickyCardTransformer;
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
 * RefreshScope ties the instance's lifetime to whichever component owns that scope.
 */
@RefreshScope
public class PopularChannelLoadMoreUseCase extends BaseUseCase<Card, PopularChannelRequest, ChannelResponse> {

    @Inject
    public PopularChannelLoadMoreUseCase(PopularChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The superclass receives the set before the extra transformer is added. The add then changes
     * the caller's own set object, so that set must accept additions.
     */
    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
        transformers.add(new RemoveInvalidChooseInterestStickyCardTransformer<>());
    }
}
