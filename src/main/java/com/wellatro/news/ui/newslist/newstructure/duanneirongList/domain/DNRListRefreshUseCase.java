/*
 * Makes NormalChannelRefreshUseCase injectable for DNRListListRepository without extra logic. The
 * constructor forwards the repository and the @IO and @UI schedulers, and the setter forwards the
 * @RefreshUseCaseTransformers set of ChannelResponse transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

@RefreshScope
public class DNRListRefreshUseCase extends NormalChannelRefreshUseCase {

    /**
     * All three arguments are handed to the superclass; this class stores nothing.
     */
    @Inject
    public DNRListRefreshUseCase(DNRListListRepository repository,
                                 @IO Scheduler threadScheduler,
                                 @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> setTransformers) {
        super.setTransformers(setTransformers);
    }
}
