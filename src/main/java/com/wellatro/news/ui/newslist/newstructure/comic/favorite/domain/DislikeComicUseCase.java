/*
 * Turns a DislikeComicRequest into the repository's dislike Observable; ObservableUseCase handles
 * threading through the two schedulers passed to super.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ObservableUseCase;

@RefreshScope
public class DislikeComicUseCase extends ObservableUseCase<DislikeComicRequest, DislikeNewsBean> {

    private final ComicFavoriteRepository repository;

    @Inject
    public DislikeComicUseCase(ComicFavoriteRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(DislikeComicRequest request) {
        // Delegates on every call; this method neither caches the result nor checks the docId.
        return repository.dislikeComic(request);
    }
}
