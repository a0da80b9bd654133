/*
 * Plugs the Insight channel repository and the two schedulers into the shared normal-channel
 * update logic, and supplies transformers that work on CardUpdateRequest of Card.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

@RefreshScope
public class InsightChannelUpdateUseCase extends NormalChannelUpdateUseCase {

    /**
     * The Insight repository and the IO and UI schedulers are passed through to the normal update
     * use case in the same order.
     */
    @Inject
    public InsightChannelUpdateUseCase(InsightChannelRepository channelRepository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(channelRepository, threadScheduler, postThreadScheduler);
    }

    /**
     * Unlike its sibling use cases, this one takes transformers over CardUpdateRequest of Card.
     * The qualifier selects the update set, and Dagger applies it after construction.
     */
    @Override
    @Inject
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
