/*
 * Builds WinterOlympicRefreshPresenter objects from four Provider objects, one for each use case
 * the presenter constructor takes. The get method passes the stored providers to the static
 * provideInstance, which calls get on each one and builds the presenter. create returns a new
 * factory around the given providers, and newWinterOlympicRefreshPresenter constructs directly
 * from resolved use cases. Every get call resolves all four providers again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicRefreshPresenter_Factory implements Factory<WinterOlympicRefreshPresenter> {
  /**
   * The four provider fields are final and assigned once, in the same order as the presenter's
   * constructor parameters: read cache, refresh, load more, update.
   */
  private final Provider<WinterOlympicReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<WinterOlympicRefreshUseCase> refreshUseCaseProvider;

  private final Provider<WinterOlympicLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<WinterOlympicUpdateUseCase> updateUseCaseProvider;

  public WinterOlympicRefreshPresenter_Factory(
      Provider<WinterOlympicReadCacheUseCase> readCacheUseCaseProvider,
      Provider<WinterOlympicRefreshUseCase> refreshUseCaseProvider,
      Provider<WinterOlympicLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<WinterOlympicUpdateUseCase> updateUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public WinterOlympicRefreshPresenter get() {
    // All construction goes through provideInstance, so get and any static caller with the same
    // providers build presenters the same way.
    return provideInstance(
        readCacheUseCaseProvider,
        refreshUseCaseProvider,
        loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }

  /**
   * Providers are stored without checks. A null one causes a NullPointerException only when a
   * presenter is first requested.
   */
  public static WinterOlympicRefreshPresenter_Factory create(
      Provider<WinterOlympicReadCacheUseCase> readCacheUseCaseProvider,
      Provider<WinterOlympicRefreshUseCase> refreshUseCaseProvider,
      Provider<WinterOlympicLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<WinterOlympicUpdateUseCase> updateUseCaseProvider) {
    return new WinterOlympicRefreshPresenter_Factory(
        readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Proxies {@link WinterOlympicRefreshPresenter#WinterOlympicRefreshPresenter(WinterOlympicReadCacheUseCase,
   * WinterOlympicRefreshUseCase, WinterOlympicLoadMoreUseCase, WinterOlympicUpdateUseCase)}
   */
  public static WinterOlympicRefreshPresenter newWinterOlympicRefreshPresenter(
      WinterOlympicReadCacheUseCase readCacheUseCase,
      WinterOlympicRefreshUseCase refreshUseCase,
      WinterOlympicLoadMoreUseCase loadMoreUseCase,
      WinterOlympicUpdateUseCase updateUseCase) {
    // No provider is involved here. The four use cases go straight into the constructor, which
    // passes them on to RefreshPresenter with a null fifth argument.
    return new WinterOlympicRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase);
  }

  public static WinterOlympicRefreshPresenter provideInstance(
      Provider<WinterOlympicReadCacheUseCase> readCacheUseCaseProvider,
      Provider<WinterOlympicRefreshUseCase> refreshUseCaseProvider,
      Provider<WinterOlympicLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<WinterOlympicUpdateUseCase> updateUseCaseProvider) {
    // Providers are asked left to right, once each. If one throws, no presenter is built and the
    // later providers are not called.
    return new WinterOlympicRefreshPresenter(
        readCacheUseCaseProvider.get(),
        refreshUseCaseProvider.get(),
        loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }
}
