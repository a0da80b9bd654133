/*
 * Dagger factory for MiguFavoriteRefreshPresenter that holds one provider per use case. get()
 * forwards to provideInstance, which takes a refresh, a load-more and a list use case and passes
 * them to the constructor in that order. create() builds the factory from the providers, and
 * newMiguFavoriteRefreshPresenter builds a presenter from ready-made use cases. No field injection
 * follows, since every dependency is a constructor argument.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFavoriteRefreshPresenter_Factory implements Factory<MiguFavoriteRefreshPresenter> {
  private final Provider<MiguFavoriteRefreshUseCase> refreshUseCaseProvider;

  private final Provider<MiguFavoriteLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<MiguFavoriteGetListUseCase> getListUseCaseProvider;

  public MiguFavoriteRefreshPresenter_Factory(
      Provider<MiguFavoriteRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguFavoriteLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguFavoriteGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public MiguFavoriteRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static MiguFavoriteRefreshPresenter provideInstance(
      Provider<MiguFavoriteRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguFavoriteLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguFavoriteGetListUseCase> getListUseCaseProvider) {
    // Queries each provider once per presenter, so each get() yields a new presenter built from
    // whatever the providers return at that moment.
    return new MiguFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
  }

  public static MiguFavoriteRefreshPresenter_Factory create(
      Provider<MiguFavoriteRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguFavoriteLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguFavoriteGetListUseCase> getListUseCaseProvider) {
    return new MiguFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static MiguFavoriteRefreshPresenter newMiguFavoriteRefreshPresenter(
      MiguFavoriteRefreshUseCase refreshUseCase, MiguFavoriteLoadMoreUseCase loadMoreUseCase,
      MiguFavoriteGetListUseCase getListUseCase) {
    // Argument order must match the constructor: refresh, load-more, list.
    return new MiguFavoriteRefreshPresenter(refreshUseCase, loadMoreUseCase, getListUseCase);
  }
}
