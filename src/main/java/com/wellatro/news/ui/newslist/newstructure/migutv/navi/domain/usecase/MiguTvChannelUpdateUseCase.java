/*
 * Update use case for channel cards, backed by the same MiguTvChannelRepository type as the
 * refresh use case. It hands the repository and the IO and UI schedulers to
 * FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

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
public class MiguTvChannelUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public MiguTvChannelUpdateUseCase(MiguTvChannelRepository repository, @IO Scheduler jobScheduler, @UI Scheduler uiScheduler) {
        super(repository, jobScheduler, uiScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>,
            CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
