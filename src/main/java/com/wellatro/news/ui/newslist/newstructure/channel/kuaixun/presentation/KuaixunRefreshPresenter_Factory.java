/*
 * Dagger Factory that builds KuaixunRefreshPresenter from one Provider per use case. create wraps
 * four providers in a factory, and get hands them to provideInstance, which pulls one value from
 * each and calls the constructor. newKuaixunRefreshPresenter builds from ready use cases without
 * providers. The factory caches nothing, so every get builds a fresh presenter; any reuse within
 * RefreshScope must come from whatever wraps this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaixunRefreshPresenter_Factory implements Factory<KuaixunRefreshPresenter> {
  /**
   * Providers are stored rather than their values, so each use case is resolved at every get call
   * and not when the factory is built.
   */
  private final Provider<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<KuaixunChannelRefreshUseCase> refreshUseCaseProvider;

  private final Provider<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<KuaixunChannelUpdateUseCase> updateUseCaseProvider;

  public KuaixunRefreshPresenter_Factory(
      Provider<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider,
      Provider<KuaixunChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<KuaixunChannelUpdateUseCase> updateUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public KuaixunRefreshPresenter get() {
    // Delegates to the static provideInstance so that get and the static path share one
    // construction routine.
    return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  public static KuaixunRefreshPresenter_Factory create(
      Provider<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider,
      Provider<KuaixunChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<KuaixunChannelUpdateUseCase> updateUseCaseProvider) {
    // Plain static constructor call; it does not validate the providers, so a null provider only
    // fails later, when get dereferences it.
    return new KuaixunRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  public static KuaixunRefreshPresenter newKuaixunRefreshPresenter(
      KuaixunChannelReadCacheUseCase readCacheUseCase, KuaixunChannelRefreshUseCase refreshUseCase,
      KuaixunChannelLoadMoreUseCase loadMoreUseCase, KuaixunChannelUpdateUseCase updateUseCase) {
    // Skips the providers entirely, for callers that already hold the four use case instances.
    return new KuaixunRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase);
  }

  public static KuaixunRefreshPresenter provideInstance(
      Provider<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider,
      Provider<KuaixunChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<KuaixunChannelUpdateUseCase> updateUseCaseProvider) {
    // Each provider is asked once per call, and the results are passed in the constructor's order:
    // read cache, refresh, load more, update.
    return new KuaixunRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
