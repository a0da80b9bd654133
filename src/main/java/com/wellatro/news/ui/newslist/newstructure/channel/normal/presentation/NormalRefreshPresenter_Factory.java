/*
 * Builds NormalRefreshPresenter instances for Dagger from five use-case providers. get() delegates
 * to the static provideInstance, which reads each provider once and passes the results to the
 * constructor. newNormalRefreshPresenter instead takes use cases that have already been resolved.
 * The factory keeps no instance, so every get() call constructs a new refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * NormalChannelPresenter_Factory depends on this factory, through a provider, for the refresh
 * presenter it hands to each channel presenter.
 */
public final class NormalRefreshPresenter_Factory implements Factory<NormalRefreshPresenter> {
  /**
   * This provider feeds the constructor's cacheUseCase parameter; the other four providers map to
   * their parameters by name.
   */
  private final Provider<NormalReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<NormalChannelRefreshUseCase> refreshUseCaseProvider;

  private final Provider<NormalChannelLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<NormalChannelUpdateUseCase> updateUseCaseProvider;

  private final Provider<NormalChannelGetListUseCase> getListUseCaseProvider;

  /**
   * Only stores the providers; no use case is created until get() is called.
   */
  public NormalRefreshPresenter_Factory(
      Provider<NormalReadCacheUseCase> readCacheUseCaseProvider,
      Provider<NormalChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<NormalChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<NormalChannelUpdateUseCase> updateUseCaseProvider,
      Provider<NormalChannelGetListUseCase> getListUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  /**
   * Static creation method matching the constructor's argument order.
   */
  public static NormalRefreshPresenter_Factory create(
      Provider<NormalReadCacheUseCase> readCacheUseCaseProvider,
      Provider<NormalChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<NormalChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<NormalChannelUpdateUseCase> updateUseCaseProvider,
      Provider<NormalChannelGetListUseCase> getListUseCaseProvider) {
    return new NormalRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Returns a new presenter on each call; sharing within RefreshScope depends on how this factory
   * is bound.
   */
  @Override
  public NormalRefreshPresenter get() {
    return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Provider reads happen in constructor order, cache first and get-list last. An exception from
   * any of them aborts construction.
   */
  public static NormalRefreshPresenter provideInstance(
      Provider<NormalReadCacheUseCase> readCacheUseCaseProvider,
      Provider<NormalChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<NormalChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<NormalChannelUpdateUseCase> updateUseCaseProvider,
      Provider<NormalChannelGetListUseCase> getListUseCaseProvider) {
    return new NormalRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get(), getListUseCaseProvider.get());
  }

  /**
   * Builds a presenter directly from given use cases, without going through any provider.
   */
  public static NormalRefreshPresenter newNormalRefreshPresenter(
      NormalReadCacheUseCase cacheUseCase, NormalChannelRefreshUseCase refreshUseCase,
      NormalChannelLoadMoreUseCase loadMoreUseCase, NormalChannelUpdateUseCase updateUseCase,
      NormalChannelGetListUseCase getListUseCase) {
    return new NormalRefreshPresenter(cacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, getListUseCase);
  }
}
