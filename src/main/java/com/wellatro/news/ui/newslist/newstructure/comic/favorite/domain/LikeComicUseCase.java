/*
 * Turns a LikeComicRequest into the repository's like call; the result arrives as an Observable of
 * LikeDocBean, and ObservableUseCase handles the two schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ObservableUseCase;

@RefreshScope
public class LikeComicUseCase extends ObservableUseCase<LikeComicRequest, LikeDocBean> {
    private final ComicFavoriteRepository repository;

    @Inject
    public LikeComicUseCase(ComicFavoriteRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<LikeDocBean> buildUserCaseObservable(LikeComicRequest request) {
        // Delegates directly on each call, with no check on the request or its docId.
        return repository.likeComic(request);
    }
}
