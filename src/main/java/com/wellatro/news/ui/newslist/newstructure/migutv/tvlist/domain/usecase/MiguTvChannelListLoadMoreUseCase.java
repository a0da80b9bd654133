/*
 * Load-more use case for Card items. It passes the channel repository and the @IO and @UI
 * schedulers straight to BaseUseCase, and takes its transformer set from the binding qualified
 * @LoadMoreUseCaseTransformers. No method here adds behaviour beyond that wiring.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseUseCase;

/**
 * Carries no scope annotation, unlike the get-list, refresh and update use cases here, so Dagger
 * builds a new instance each time this type is requested.
 */
public class MiguTvChannelListLoadMoreUseCase extends
        BaseUseCase<Card, MiguChannelListRequest, MiguChannelRefreshResponse> {

    @Inject
    public MiguTvChannelListLoadMoreUseCase(MiguTvChannelRepository repository,
                                            @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The qualifier selects the load-more transformer set, kept apart from the other sets bound
     * for the same response type.
     */
    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
