/*
 * Provides the fm channel's load-more use case by extending the normal channel's load-more use
 * case, backed by the fm repository. Work runs on the IO scheduler and results post to the UI
 * scheduler. Method injection then supplies the transformer set tagged
 * LoadMoreUseCaseTransformers, so construction and the setter call must both happen.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class FmChannelLoadMoreUseCase extends NormalChannelLoadMoreUseCase {

    /**
     * The IO and UI qualifiers pick the Scheduler bindings; the parent receives them as the work
     * thread and the post thread, in that order.
     */
    @Inject
    public FmChannelLoadMoreUseCase(FmChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Called by Dagger after the constructor. It uses the load-more transformer set, unlike the
     * refresh and get-list use cases, which ask for the refresh set.
     */
    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
