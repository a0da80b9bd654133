/*
 * Supplies the Kuaixun channel's update use case by wiring the Kuaixun repository and two
 * schedulers into FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository. Dagger constructs
 * it and then calls setTransformers with the set qualified as @UpdateUseCaseTransformers. Each
 * transformer in that set maps CardUpdateRequest<Card> to CardUpdateRequest<Card>.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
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
public class KuaixunChannelUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public KuaixunChannelUpdateUseCase(KuaixunChannelRepository repository, @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Overridden only so the update qualifier can sit on the parameter and select the matching Set
     * binding. The body forwards to the superclass, and the factory calls it after construction.
     */
    @Inject
    @Override
    public void setTransformers(
            @UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> set) {
        super.setTransformers(set);
    }
}
