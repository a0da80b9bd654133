/*
 * Refresh use case for Card items. It passes the channel repository and the @IO and @UI schedulers
 * to RefreshUseCase, and receives its transformer set from the @RefreshUseCaseTransformers binding
 * after construction. Its behaviour comes from the base class; this type supplies only the wiring
 * and the scope.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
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
public class MiguTvChannelListRefreshUseCase extends
        RefreshUseCase<Card, MiguChannelListRequest, MiguChannelRefreshResponse> {

    @Inject
    public MiguTvChannelListRefreshUseCase(MiguTvChannelRepository repository,
                                           @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The qualifier picks the refresh set, separate from the get-list and load-more sets of the
     * same transformer type.
     */
    @Inject
    @Override
    public void setTransformers(
            @RefreshUseCaseTransformers Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
