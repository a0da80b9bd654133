/*
 * Provides the fm channel's list-fetching use case by extending the normal channel's list use
 * case. It ties the fm repository to an IO scheduler and a UI scheduler. After construction,
 * method injection supplies the set of response transformers tagged RefreshUseCaseTransformers, so
 * the object is complete only once both steps have run.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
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
public class FmChannelGetListUseCase extends NormalChannelGetListUseCase {

    /**
     * The IO and UI qualifiers choose which Scheduler binding goes into each slot; the parent
     * receives the IO one as the work thread and the UI one as the post thread.
     */
    @Inject
    public FmChannelGetListUseCase(FmChannelRepository repository,
                                                  @IO Scheduler threadScheduler,
                                                  @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The Inject annotation on this method makes Dagger call it after the constructor. The
     * qualifier asks for the same refresh transformer set that the refresh use case uses, not a
     * separate list set.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
