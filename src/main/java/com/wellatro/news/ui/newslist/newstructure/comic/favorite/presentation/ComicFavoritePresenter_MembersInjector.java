/*
 * Injects three use cases into a ComicFavoritePresenter by assigning its fields directly, so those
 * fields must be visible from this package. The constructor and create() only store the three
 * Dagger providers. injectMembers() then calls get() on each provider and passes the result to the
 * matching static inject method. Those static methods can also be called with instances that were
 * built elsewhere, without any provider.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for ComicFavoritePresenter; it does not build the presenter, it only
 * fills the fields of one that already exists.
 */
public final class ComicFavoritePresenter_MembersInjector implements MembersInjector<ComicFavoritePresenter> {
    /**
     * Providers are stored here and only read in injectMembers(); whether each get() returns a new
     * or a shared use case depends on how the provider is scoped.
     */
    private final Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider;

    private final Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider;

    private final Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider;

    public ComicFavoritePresenter_MembersInjector(Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider, Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider, Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider) {
        this.deleteComicFavoriteUseCaseProvider = deleteComicFavoriteUseCaseProvider;
        this.comicFavoriteGetListUseCaseProvider = comicFavoriteGetListUseCaseProvider;
        this.updateFavoriteReadingHistoryUseCaseProvider = updateFavoriteReadingHistoryUseCaseProvider;
    }

    /**
     * Same as calling the constructor; it is typed as the MembersInjector interface so callers
     * depend only on that interface.
     */
    public static MembersInjector<ComicFavoritePresenter> create(Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider, Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider, Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider) {
        return new ComicFavoritePresenter_MembersInjector(deleteComicFavoriteUseCaseProvider, comicFavoriteGetListUseCaseProvider, updateFavoriteReadingHistoryUseCaseProvider);
    }

    /**
     * A plain field assignment with no null check, so a null argument leaves the presenter without
     * this use case.
     */
    public static void injectComicFavoriteGetListUseCase(ComicFavoritePresenter instance, ComicFavoriteGetListUseCase comicFavoriteGetListUseCase) {
        instance.comicFavoriteGetListUseCase = comicFavoriteGetListUseCase;
    }

    public static void injectDeleteComicFavoriteUseCase(ComicFavoritePresenter instance, DeleteComicFavoritesUseCase deleteComicFavoriteUseCase) {
        instance.deleteComicFavoriteUseCase = deleteComicFavoriteUseCase;
    }


    /**
     * Sets delete, then get-list, then reading-history, drawing one value from each provider every
     * time this runs; calling it twice on one presenter overwrites all three fields.
     */
    @Override
    public void injectMembers(ComicFavoritePresenter instance) {
        injectDeleteComicFavoriteUseCase(instance, deleteComicFavoriteUseCaseProvider.get());
        injectComicFavoriteGetListUseCase(instance, comicFavoriteGetListUseCaseProvider.get());
        injectUpdateFavoriteReadingHistoryUseCase(instance, updateFavoriteReadingHistoryUseCaseProvider.get());
    }

    /**
     * Plain field assignment, kept separate so generated components can inject this one field
     * without the provider.
     */
    public static void injectUpdateFavoriteReadingHistoryUseCase(ComicFavoritePresenter instance, UpdateFavoriteReadingHistoryUseCase updateFavoriteReadingHistoryUseCase) {
        instance.updateFavoriteReadingHistoryUseCase = updateFavoriteReadingHistoryUseCase;
    }
}
