/*
 * Plugs the Insight channel repository and the two schedulers into the shared normal-channel
 * load-more logic, and supplies it with the load-more transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class InsightChannelLoadMoreUseCase extends NormalChannelLoadMoreUseCase {
    /**
     * Dagger calls this constructor with the IO-qualified scheduler first and the UI-qualified one
     * second. Swapping them would still compile, because both are plain Scheduler types.
     */
    @Inject
    public InsightChannelLoadMoreUseCase(InsightChannelRepository channelRepository,
                                         @IO Scheduler threadScheduler,
                                         @UI Scheduler postThreadScheduler) {
        super(channelRepository, threadScheduler, postThreadScheduler);
    }

    /**
     * The override exists only so injection can pick the set marked LoadMoreUseaseTransformers
     * rather than another transformer set. Dagger runs it after the constructor finishes.
     */
    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
