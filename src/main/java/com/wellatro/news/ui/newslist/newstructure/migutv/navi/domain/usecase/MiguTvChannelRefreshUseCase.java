/*
 * Refresh use case for the channel card list. It takes MiguTvChannelRepository plus the IO and UI
 * schedulers and passes all three to RefreshUseCase, typed over cards, MiguChannelListRequest and
 * MiguChannelRefreshResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class MiguTvChannelRefreshUseCase extends RefreshUseCase<Card, MiguChannelListRequest, MiguChannelRefreshResponse> {

    @Inject
    public MiguTvChannelRefreshUseCase(MiguTvChannelRepository repository, @IO Scheduler jobScheduler, @UI Scheduler uiScheduler) {
        super(repository, jobScheduler, uiScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<MiguChannelRefreshResponse,
            MiguChannelRefreshResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
