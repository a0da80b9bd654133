/*
 * Makes NormalChannelUpdateUseCase injectable for DNRListListRepository without extra logic. The
 * constructor forwards the repository and the @IO and @UI schedulers, and the setter forwards
 * transformers over CardUpdateRequest<Card> rather than ChannelResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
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
public class DNRListUpdateUseCase extends NormalChannelUpdateUseCase {

    /**
     * Nothing is stored here; the superclass receives all three arguments.
     */
    @Inject
    public DNRListUpdateUseCase(DNRListListRepository repository,
                                @IO Scheduler threadScheduler,
                                @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> setTransformers) {
        super.setTransformers(setTransformers);
    }
}
