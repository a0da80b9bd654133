package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase;

import unnamed.b34;
import unnamed.n44;

/**
 * Builds a KuaixunRefreshPresenter from four providers; each get() call creates a new presenter,
 * with scoping left to the component that wraps this factory.
 */
public final class KuaixunRefreshPresenter_Factory implements b34<KuaixunRefreshPresenter> {
  private final n44<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider;

  private final n44<KuaixunChannelRefreshUseCase> refreshUseCaseProvider;

  private final n44<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider;

  private final n44<KuaixunChannelUpdateUseCase> updateUseCaseProvider;

  public KuaixunRefreshPresenter_Factory(
      n44<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider,
      n44<KuaixunChannelRefreshUseCase> refreshUseCaseProvider,
      n44<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      n44<KuaixunChannelUpdateUseCase> updateUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public KuaixunRefreshPresenter get() {
    // Providers are resolved on every call rather than once, so each presenter receives whatever
    // instances the providers hand out at that moment.
    return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  public static KuaixunRefreshPresenter_Factory create(
      n44<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider,
      n44<KuaixunChannelRefreshUseCase> refreshUseCaseProvider,
      n44<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      n44<KuaixunChannelUpdateUseCase> updateUseCaseProvider) {
    return new KuaixunRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Builds a presenter directly from already resolved use cases, bypassing the providers.
   */
  public static KuaixunRefreshPresenter newKuaixunRefreshPresenter(
      KuaixunChannelReadCacheUseCase readCacheUseCase, KuaixunChannelRefreshUseCase refreshUseCase,
      KuaixunChannelLoadMoreUseCase loadMoreUseCase, KuaixunChannelUpdateUseCase updateUseCase) {
    return new KuaixunRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase);
  }

  public static KuaixunRefreshPresenter provideInstance(
      n44<KuaixunChannelReadCacheUseCase> readCacheUseCaseProvider,
      n44<KuaixunChannelRefreshUseCase> refreshUseCaseProvider,
      n44<KuaixunChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      n44<KuaixunChannelUpdateUseCase> updateUseCaseProvider) {
    // Argument order must match the presenter constructor: read cache, refresh, load more, update.
    return new KuaixunRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
