/*
 * Update use case for the popular channel. It extends the fetch-updated-list wrapper for updatable
 * card-list repositories and works on CardUpdateRequest<Card> values. The constructor passes the
 * repository and the IO and UI schedulers up. Setter injection forwards the update transformer set
 * and then adds a RemoveInvalidChooseInterestStickyCardTransformer to it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.transformer.RemoveInvalidChooseInterestStickyCardTransformer;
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

@RefreshScope
public class PopularChannelUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public PopularChannelUpdateUseCase(PopularChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The extra transformer is added after super.setTransformers, into the same set the caller
     * supplied, so that set must accept additions; each repeated call adds another instance.
     */
    @Override
    @Inject
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
        transformers.add(new RemoveInvalidChooseInterestStickyCardTransformer<>());
    }
}
