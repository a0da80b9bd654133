/*
 * Dagger factory for ComicFavoriteRefreshPresenter, built by constructor injection. It stores
 * three providers, for the refresh, load-more and get-list use cases. On each get() it draws one
 * value from each provider and passes them to the presenter constructor in that same order. No
 * members injector is applied after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteRefreshPresenter_Factory implements Factory<ComicFavoriteRefreshPresenter> {
    /**
     * Provider fields are only read inside provideInstance, which get() calls.
     */
    private final Provider<ComicFavoriteRefreshUseCase> refreshUseCaseProvider;

    private final Provider<ComicFavoriteLoadMoreUseCase> loadMoreUseCaseProvider;

    private final Provider<ComicFavoriteGetListUseCase> getListUseCaseProvider;

    public ComicFavoriteRefreshPresenter_Factory(Provider<ComicFavoriteRefreshUseCase> refreshUseCaseProvider, Provider<ComicFavoriteLoadMoreUseCase> loadMoreUseCaseProvider, Provider<ComicFavoriteGetListUseCase> getListUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
    }

    @Override
    public ComicFavoriteRefreshPresenter get() {
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
    }

    /**
     * The argument order must match the presenter constructor: refresh, then load-more, then
     * get-list.
     */
    public static ComicFavoriteRefreshPresenter provideInstance(Provider<ComicFavoriteRefreshUseCase> refreshUseCaseProvider, Provider<ComicFavoriteLoadMoreUseCase> loadMoreUseCaseProvider, Provider<ComicFavoriteGetListUseCase> getListUseCaseProvider) {
        return new ComicFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
    }

    /**
     * Only stores the providers; no use case is requested until get() is called.
     */
    public static ComicFavoriteRefreshPresenter_Factory create(Provider<ComicFavoriteRefreshUseCase> refreshUseCaseProvider, Provider<ComicFavoriteLoadMoreUseCase> loadMoreUseCaseProvider, Provider<ComicFavoriteGetListUseCase> getListUseCaseProvider) {
        return new ComicFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
    }

    /**
     * Builds a presenter from use cases that already exist, skipping the providers entirely.
     */
    public static ComicFavoriteRefreshPresenter newComicFavoriteRefreshPresenter(ComicFavoriteRefreshUseCase cfruc, ComicFavoriteLoadMoreUseCase cflmuc, ComicFavoriteGetListUseCase cfgluc) {
        return new ComicFavoriteRefreshPresenter(cfruc, cflmuc, cfgluc);
    }
}
