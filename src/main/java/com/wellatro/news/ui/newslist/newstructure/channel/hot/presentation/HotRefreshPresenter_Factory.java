/*
 * Dagger Factory for HotRefreshPresenter that holds one Provider per use case. Every get() goes
 * through provideInstance, which resolves each provider once in constructor order and constructs a
 * new presenter. create only stores providers, while newHotRefreshPresenter builds from use cases
 * that are already resolved. Nothing is cached here, so sharing one instance is up to the caller.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotRefreshPresenter_Factory implements Factory<HotRefreshPresenter> {
  /**
   * Provider order mirrors the constructor parameters, and because each type differs, swapping two
   * of them would not compile.
   */
  private final Provider<HotChannelReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<HotChannelRefreshUseCase> refreshUseCaseProvider;

  private final Provider<HotChannelLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<HotChannelUpdateUseCase> updateUseCaseProvider;

  public HotRefreshPresenter_Factory(
      Provider<HotChannelReadCacheUseCase> readCacheUseCaseProvider,
      Provider<HotChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<HotChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<HotChannelUpdateUseCase> updateUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public HotRefreshPresenter get() {
    // The instance get shares the static routine, so both paths build the presenter the same way.
    return provideInstance(
        readCacheUseCaseProvider,
        refreshUseCaseProvider,
        loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }

  public static HotRefreshPresenter provideInstance(
      Provider<HotChannelReadCacheUseCase> readCacheUseCaseProvider,
      Provider<HotChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<HotChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<HotChannelUpdateUseCase> updateUseCaseProvider) {
    // Each provider is resolved only when a presenter is built, and a provider that throws stops
    // construction.
    return new HotRefreshPresenter(
        readCacheUseCaseProvider.get(),
        refreshUseCaseProvider.get(),
        loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }

  public static HotRefreshPresenter_Factory create(
      Provider<HotChannelReadCacheUseCase> readCacheUseCaseProvider,
      Provider<HotChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<HotChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<HotChannelUpdateUseCase> updateUseCaseProvider) {
    return new HotRefreshPresenter_Factory(
        readCacheUseCaseProvider,
        refreshUseCaseProvider,
        loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }

  public static HotRefreshPresenter newHotRefreshPresenter(
      HotChannelReadCacheUseCase readCacheUseCase,
      HotChannelRefreshUseCase refreshUseCase,
      HotChannelLoadMoreUseCase loadMoreUseCase,
      HotChannelUpdateUseCase updateUseCase) {
    // Values pass straight through; the @NonNull markers on the constructor are annotations and do
    // not check anything at runtime.
    return new HotRefreshPresenter(
        readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase);
  }
}
