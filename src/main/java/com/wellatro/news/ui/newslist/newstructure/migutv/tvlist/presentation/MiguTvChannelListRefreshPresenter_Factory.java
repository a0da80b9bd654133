/*
 * Supplies MiguTvChannelListRefreshPresenter instances for Dagger by taking one use case from each
 * of four providers and calling the presenter's constructor. The presenter has no field-injected
 * members, so unlike the list presenter's factory there is no injection step after construction. A
 * new presenter is built on each get() call, and any sharing comes from how the component scopes
 * this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.domain.usecase.rightchannel.MiguTvChannelListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class MiguTvChannelListRefreshPresenter_Factory implements Factory<MiguTvChannelListRefreshPresenter> {
  /**
   * Providers are held in the same order as the presenter's constructor parameters: refresh,
   * load-more, update, get-list.
   */
  private final Provider<MiguTvChannelListRefreshUseCase> refreshUseCaseProvider;

  private final Provider<MiguTvChannelListLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<MiguTvChannelListUpdateUseCase> updateUseCaseProvider;

  private final Provider<MiguTvChannelGetListUseCase> getListUseCaseProvider;

  public MiguTvChannelListRefreshPresenter_Factory(
      Provider<MiguTvChannelListRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguTvChannelListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguTvChannelListUpdateUseCase> updateUseCaseProvider,
      Provider<MiguTvChannelGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  /**
   * Delegates to provideInstance, so the instance path and the static path build the presenter the
   * same way.
   */
  @Override
  public MiguTvChannelListRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Static entry point for wiring code. It only stores the providers and calls none of them until
   * get().
   */
  public static MiguTvChannelListRefreshPresenter_Factory create(
      Provider<MiguTvChannelListRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguTvChannelListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguTvChannelListUpdateUseCase> updateUseCaseProvider,
      Provider<MiguTvChannelGetListUseCase> getListUseCaseProvider) {
    return new MiguTvChannelListRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Constructs the presenter from use cases that are already resolved, for callers that hold the
   * objects rather than providers.
   */
  public static MiguTvChannelListRefreshPresenter newMiguTvChannelListRefreshPresenter(
      MiguTvChannelListRefreshUseCase mMiguTvChannelListRefreshUseCase,
      MiguTvChannelListLoadMoreUseCase mMiguTvChannelListLoadMoreUseCase,
      MiguTvChannelListUpdateUseCase mMiguTvChannelListUpdateUseCase,
      MiguTvChannelGetListUseCase mMiguTvChannelGetListUseCase) {
    return new MiguTvChannelListRefreshPresenter(mMiguTvChannelListRefreshUseCase, mMiguTvChannelListLoadMoreUseCase, mMiguTvChannelListUpdateUseCase, mMiguTvChannelGetListUseCase);
  }

  /**
   * Calls each provider's get() in argument order, so a provider that builds a new use case on
   * every call gives each presenter its own copies.
   */
  public static MiguTvChannelListRefreshPresenter provideInstance(
      Provider<MiguTvChannelListRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguTvChannelListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<MiguTvChannelListUpdateUseCase> updateUseCaseProvider,
      Provider<MiguTvChannelGetListUseCase> getListUseCaseProvider) {
    return new MiguTvChannelListRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get(), getListUseCaseProvider.get());
  }
}
