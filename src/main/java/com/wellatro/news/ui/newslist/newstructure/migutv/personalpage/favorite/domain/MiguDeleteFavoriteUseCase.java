/*
 * Wraps favorite deletion as a single-shot use case: the base class receives the two schedulers,
 * and the built Observable is the repository's delete call, which passes the request to the remote
 * data source unchanged. Unlike the list use cases, its Scheduler parameters carry no @IO or @UI
 * qualifier.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.SingleUseCase;

@RefreshScope
public class MiguDeleteFavoriteUseCase extends SingleUseCase<MiguDeleteFavoriteRequest, DislikeNewsBean> {

    private MiguFavoriteRepository mRepository;

    @Inject
    public MiguDeleteFavoriteUseCase(MiguFavoriteRepository repository,
                                     Scheduler tIoScheduler,
                                     Scheduler tCallbackScheduler) {
        super(tIoScheduler, tCallbackScheduler);
        mRepository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(MiguDeleteFavoriteRequest miguDeleteFavoriteRequest) {
        return mRepository.deleteComicFavorite(miguDeleteFavoriteRequest);
    }
}
