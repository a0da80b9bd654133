/*
 * Supplies BoilPointListRefreshPresenter objects through Dagger's Factory interface, holding one
 * javax.inject Provider for each of the four use cases the constructor takes. get delegates to the
 * static provideInstance, which asks every provider for one value and builds a new refresh
 * presenter from them. create wraps providers in a new factory without querying them, and
 * newBoilPointListRefreshPresenter builds from ready-made use cases with no providers involved.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointListRefreshPresenter_Factory
    implements Factory<BoilPointListRefreshPresenter> {
  /**
   * Final, set once by the constructor; the four provider fields follow the constructor's
   * parameter order.
   */
  private final Provider<BoilPointListReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<BoilPointListRefreshUseCase> refreshUseCaseProvider;

  private final Provider<BoilPointListLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<BoilPointListUpdateUseCase> updateUseCaseProvider;

  public BoilPointListRefreshPresenter_Factory(
      Provider<BoilPointListReadCacheUseCase> readCacheUseCaseProvider,
      Provider<BoilPointListRefreshUseCase> refreshUseCaseProvider,
      Provider<BoilPointListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<BoilPointListUpdateUseCase> updateUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public BoilPointListRefreshPresenter get() {
    // Each call builds a new refresh presenter; this method does no caching.
    return provideInstance(
        readCacheUseCaseProvider,
        refreshUseCaseProvider,
        loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }

  /**
   * Static, so it can be used without a factory object.
   */
  public static BoilPointListRefreshPresenter provideInstance(
      Provider<BoilPointListReadCacheUseCase> readCacheUseCaseProvider,
      Provider<BoilPointListRefreshUseCase> refreshUseCaseProvider,
      Provider<BoilPointListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<BoilPointListUpdateUseCase> updateUseCaseProvider) {
    // Providers are queried left to right; if one throws, the rest are skipped and nothing is
    // built.
    return new BoilPointListRefreshPresenter(
        readCacheUseCaseProvider.get(),
        refreshUseCaseProvider.get(),
        loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }

  /**
   * Only stores the providers; none is queried until get is called.
   */
  public static BoilPointListRefreshPresenter_Factory create(
      Provider<BoilPointListReadCacheUseCase> readCacheUseCaseProvider,
      Provider<BoilPointListRefreshUseCase> refreshUseCaseProvider,
      Provider<BoilPointListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<BoilPointListUpdateUseCase> updateUseCaseProvider) {
    return new BoilPointListRefreshPresenter_Factory(
        readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Passes the given use cases straight to the constructor.
   */
  public static BoilPointListRefreshPresenter newBoilPointListRefreshPresenter(
      BoilPointListReadCacheUseCase readCacheUseCase,
      BoilPointListRefreshUseCase refreshUseCase,
      BoilPointListLoadMoreUseCase loadMoreUseCase,
      BoilPointListUpdateUseCase updateUseCase) {
    return new BoilPointListRefreshPresenter(
        readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase);
  }
}
