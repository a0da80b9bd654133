/*
 * Plugs the Insight channel repository and the two schedulers into the shared normal-channel
 * get-list logic, and supplies it with the get-list transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class InsightChannelGetListUseCase extends NormalChannelGetListUseCase{
    /**
     * Dagger calls this constructor with the IO-qualified scheduler first and the UI-qualified one
     * second. Both have the plain Scheduler type, so only the qualifiers keep them apart.
     */
    @Inject
    public InsightChannelGetListUseCase(InsightChannelRepository channelRepository,
                                   @IO Scheduler threadScheduler,
                                   @UI Scheduler postThreadScheduler) {
        super(channelRepository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@GetListUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
