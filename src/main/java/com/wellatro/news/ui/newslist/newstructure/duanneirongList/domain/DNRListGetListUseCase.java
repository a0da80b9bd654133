/*
 * Makes NormalChannelGetListUseCase injectable for DNRListListRepository without adding behaviour.
 * The constructor forwards the repository and the @IO and @UI schedulers, and the setter forwards
 * a set of ChannelResponse transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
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
public class DNRListGetListUseCase extends NormalChannelGetListUseCase {

    /**
     * All three arguments go to the superclass; nothing is kept in this class.
     */
    @Inject
    public DNRListGetListUseCase(DNRListListRepository repository,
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
