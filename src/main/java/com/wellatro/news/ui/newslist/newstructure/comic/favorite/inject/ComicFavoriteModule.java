/*
 * Dagger module that supplies the comic-favorite screen's Context and five use cases: delete,
 * list, refresh, load-more and reading-history update. Each use case provider takes the shared
 * ComicFavoriteRepository, an @IO scheduler for the work and a @UI scheduler for delivery, and
 * builds a new use case from them. The module holds state, since its constructor takes a Context.
 * Dagger therefore cannot create it on its own, and an instance must be handed to whatever builds
 * the component.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;

@dagger.Module
public class ComicFavoriteModule {
    /**
     * Set only in the constructor and returned as it is by provideContext; nothing here checks it
     * for null.
     */
    private Context context;

    /**
     * A null Context is accepted here and only meets a non-null check later, when the Context
     * factory resolves provideContext.
     */
    public ComicFavoriteModule(Context context) {
        this.context = context;
    }

    /**
     * Exposes the constructor's Context as a binding, so other dependencies of the component can
     * receive it by injection.
     */
    @Provides
    @RefreshScope
    public Context provideContext() {return this.context;}

    /**
     * Every use case provider in this module builds a new object from its arguments and keeps no
     * reference to it.
     */
    @Provides
    @RefreshScope
    public DeleteComicFavoritesUseCase provideDeleteComicFavoriteUseCase(ComicFavoriteRepository repository,
                                                                         @IO Scheduler threadExecutor, @UI Scheduler postExecutionScheduler) {
        return new DeleteComicFavoritesUseCase(repository, threadExecutor, postExecutionScheduler);
    }

    /**
     * Gets the same repository and scheduler pair as the other providers; only the constructed use
     * case type differs.
     */
    @Provides
    @RefreshScope
    public ComicFavoriteGetListUseCase provideComicFavoriteGetListUseCase(ComicFavoriteRepository repository,
                                                                          @IO Scheduler threadExecutor, @UI Scheduler postExecutionScheduler) {
        return new ComicFavoriteGetListUseCase(repository, threadExecutor, postExecutionScheduler);
    }

    /**
     * Refresh and load-more have their own providers and objects, separate from the list use case,
     * even though their dependencies are the same.
     */
    @Provides
    @RefreshScope
    public ComicFavoriteRefreshUseCase provideComicFavoriteRefreshUseCase(ComicFavoriteRepository repository,
                                                                          @IO Scheduler threadExecutor, @UI Scheduler postExecutionScheduler) {
        return new ComicFavoriteRefreshUseCase(repository, threadExecutor, postExecutionScheduler);
    }

    @Provides
    @RefreshScope
    public ComicFavoriteLoadMoreUseCase provideComicFavoriteLoadMoreUseCase(ComicFavoriteRepository repository,
                                                                            @IO Scheduler threadExecutor, @UI Scheduler postExecutionScheduler) {
        return new ComicFavoriteLoadMoreUseCase(repository, threadExecutor, postExecutionScheduler);
    }

    @Provides
    @RefreshScope
    public UpdateFavoriteReadingHistoryUseCase provideUpdateFavoriteReadingHistoryUseCase(ComicFavoriteRepository repository,
                                                                                          @IO Scheduler threadExecutor, @UI Scheduler postExecutionScheduler) {
        return new UpdateFavoriteReadingHistoryUseCase(repository, threadExecutor, postExecutionScheduler);
    }
}
