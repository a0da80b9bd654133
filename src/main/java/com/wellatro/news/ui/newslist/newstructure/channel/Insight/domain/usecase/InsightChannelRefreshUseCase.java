/*
 * Plugs the Insight channel repository and the two schedulers into the shared normal-channel
 * refresh logic, and supplies it with the refresh transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class InsightChannelRefreshUseCase extends NormalChannelRefreshUseCase {

    /**
     * The Insight repository and the IO and UI schedulers are forwarded unchanged to the normal
     * refresh use case, in that order.
     */
    @Inject
    public InsightChannelRefreshUseCase(InsightChannelRepository channelRepository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(channelRepository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
