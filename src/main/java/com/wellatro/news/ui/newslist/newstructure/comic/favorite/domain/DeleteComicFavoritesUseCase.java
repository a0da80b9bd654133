/*
 * Wraps the repository's delete call for comic favorites in an ObservableUseCase, which receives
 * the two schedulers; buildUserCaseObservable returns the repository's Observable of
 * DislikeNewsBean for the given request.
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
public class DeleteComicFavoritesUseCase extends ObservableUseCase<DeleteComicFavoritesRequest, DislikeNewsBean> {
    private ComicFavoriteRepository repository;

    @Inject
    public DeleteComicFavoritesUseCase(ComicFavoriteRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(DeleteComicFavoritesRequest request) {
        // Passes the request straight to the repository; an empty deletion list is not checked
        // here.
        return repository.deleteComicFavorite(request);
    }
}
