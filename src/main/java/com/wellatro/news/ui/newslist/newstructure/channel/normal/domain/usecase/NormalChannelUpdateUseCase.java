/*
 * Wires the normal-channel update use case into dependency injection on top of a wrapper for
 * updatable card-list repositories. The constructor passes the repository and both schedulers up,
 * and a setter later receives transformers over card update requests.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

/**
 * 普通频道的update
 */
@RefreshScope
public class NormalChannelUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository{
    @Inject
    public NormalChannelUpdateUseCase(NormalChannelRepository normalChannelRepository,
                                       @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        super(normalChannelRepository, threadScheduler, postThreadScheduler);

    }

    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
