/*
 * Wraps the repository's cancelFavourite call as a use case: the request goes straight to the
 * repository, and its Observable of DislikeNewsBean comes back unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.UseCase;

@RefreshScope
public class XimaCancelFavoriteUseCase extends UseCase<XimaFavoriteRequest, DislikeNewsBean> {
    private XimaFavoriteRepository repository;
    @Inject
    public XimaCancelFavoriteUseCase(XimaFavoriteRepository repository,
                                       @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        // The @IO and @UI schedulers go to the UseCase superclass, and this class keeps only the
        // repository.
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(XimaFavoriteRequest ximaFavoriteRequest) {
        // Nothing is checked here, so a request with null opt or Uids reaches the repository as
        // given.
        return repository.cancelFavourite(ximaFavoriteRequest);
    }
}
