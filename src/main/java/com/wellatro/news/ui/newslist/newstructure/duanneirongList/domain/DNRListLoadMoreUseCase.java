/*
 * Makes NormalChannelLoadMoreUseCase injectable for DNRListListRepository and adds no logic. The
 * constructor hands the repository and the @IO and @UI schedulers to the superclass, and the
 * setter hands over a ChannelResponse transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class DNRListLoadMoreUseCase extends NormalChannelLoadMoreUseCase {

    /**
     * The arguments pass straight through; this subclass keeps no fields.
     */
    @Inject
    public DNRListLoadMoreUseCase(DNRListListRepository repository,
                                  @IO Scheduler threadScheduler,
                                  @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> setTransformers) {
        super.setTransformers(setTransformers);
    }
}
