/*
 * Wires a list-fetching use case for Card items to the channel repository, handing the @IO and @UI
 * schedulers straight to GetListUseCase. Dagger first builds it through the constructor, then
 * calls setTransformers with the set bound under @GetListUseCaseTransformers.
 * buildUserCaseObservable only forwards to the base class, so how the list is fetched and which
 * scheduler runs each stage is decided there.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.GetListUseCase;

@RefreshScope
public class MiguTvChannelGetListUseCase extends
        GetListUseCase<Card, MiguChannelListRequest, MiguChannelRefreshResponse> {

    @Inject
    public MiguTvChannelGetListUseCase(MiguTvChannelRepository repository,
                                       @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Method injection runs after the constructor, so the transformer set is not yet available
     * inside the constructor.
     */
    @Inject
    @Override
    public void setTransformers(
            @GetListUseCaseTransformers Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
        super.setTransformers(transformers);
    }

    /**
     * Overridden only to forward; the request goes to the base class unchanged and its observable
     * is returned as is.
     */
    @Override
    public Observable<MiguChannelRefreshResponse> buildUserCaseObservable(MiguChannelListRequest request) {
        return super.buildUserCaseObservable(request);
    }
}
