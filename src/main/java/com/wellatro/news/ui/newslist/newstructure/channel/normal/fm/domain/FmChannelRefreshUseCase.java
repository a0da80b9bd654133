/*
 * Provides the fm channel's refresh use case by extending the normal channel's refresh use case,
 * backed by the fm repository. Work runs on the IO scheduler and results post to the UI scheduler.
 * Method injection then supplies the transformer set tagged RefreshUseCaseTransformers, the same
 * set that the fm get-list use case receives.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class FmChannelRefreshUseCase extends NormalChannelRefreshUseCase {

    /**
     * The IO and UI qualifiers decide which Scheduler bindings reach the parent as the work thread
     * and the post thread.
     */
    @Inject
    public FmChannelRefreshUseCase(FmChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Because of the Inject annotation, Dagger calls this method after construction; it only
     * passes the refresh transformer set to the parent.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
