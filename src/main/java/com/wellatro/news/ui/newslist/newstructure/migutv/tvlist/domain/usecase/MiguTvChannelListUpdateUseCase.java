/*
 * Update use case for the channel card list. It hands the channel repository and the @IO and @UI
 * schedulers to FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository. Unlike the other
 * channel use cases, its transformers act on CardUpdateRequest<Card> streams rather than on
 * channel responses, and they come from the @UpdateUseCaseTransformers binding.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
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
public class MiguTvChannelListUpdateUseCase extends
        FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public MiguTvChannelListUpdateUseCase(MiguTvChannelRepository repository,
                                          @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The element type differs from the other use cases here, so this set can only hold
     * transformers over CardUpdateRequest<Card>.
     */
    @Inject
    @Override
    public void setTransformers(
            @UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
