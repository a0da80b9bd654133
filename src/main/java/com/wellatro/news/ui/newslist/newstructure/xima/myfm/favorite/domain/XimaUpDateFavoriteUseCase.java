/*
 * Wraps the repository's updateFavourite call as a use case: the request goes through untouched,
 * and the repository's Observable of UpdateLikeBean is returned as is.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.UseCase;

@RefreshScope
public class XimaUpDateFavoriteUseCase extends UseCase<XimaFavoriteRequest, UpdateLikeBean> {
    private XimaFavoriteRepository repository;
    @Inject
    public XimaUpDateFavoriteUseCase(XimaFavoriteRepository repository,
                                       @IO Scheduler threadScheduler,
                                       @UI Scheduler postThreadScheduler) {
        // The @IO and @UI schedulers are handed to the UseCase superclass, and this class holds
        // only the repository.
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<UpdateLikeBean> buildUserCaseObservable(XimaFavoriteRequest ximaFavoriteRequest) {
        // No checks are made here, so whatever opt and Uids the request carries, null included,
        // goes to the repository.
        return repository.updateFavourite(ximaFavoriteRequest);
    }
}
