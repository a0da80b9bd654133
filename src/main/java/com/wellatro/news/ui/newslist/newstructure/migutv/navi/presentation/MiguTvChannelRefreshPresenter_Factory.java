/*
 * Creates MiguTvChannelRefreshPresenter objects for Dagger from providers of the refresh and
 * update use cases. get() calls provideInstance, which asks each provider for a value on every
 * call and passes both to the presenter's constructor; whether repeated calls share one use case
 * depends on how those providers are scoped. The static create and
 * newMiguTvChannelRefreshPresenter give factory-level and direct construction without an instance.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelRefreshPresenter_Factory implements Factory<MiguTvChannelRefreshPresenter> {
  private final Provider<MiguTvChannelRefreshUseCase> refreshUseCaseProvider;

  private final Provider<MiguTvChannelUpdateUseCase> updateUseCaseProvider;

  public MiguTvChannelRefreshPresenter_Factory(
      Provider<MiguTvChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<MiguTvChannelUpdateUseCase> updateUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public MiguTvChannelRefreshPresenter get() {
    return provideInstance(
        refreshUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Wraps the two providers without calling them; no use case is obtained until get() runs.
   */
  public static MiguTvChannelRefreshPresenter_Factory create(
          Provider<MiguTvChannelRefreshUseCase> refreshUseCaseProvider,
          Provider<MiguTvChannelUpdateUseCase> updateUseCaseProvider) {
    return new MiguTvChannelRefreshPresenter_Factory(refreshUseCaseProvider, updateUseCaseProvider);
  }

  public static MiguTvChannelRefreshPresenter newMiguTvChannelRefreshPresenter(
          MiguTvChannelRefreshUseCase miguTvChannelRefreshUseCase,
          MiguTvChannelUpdateUseCase miguTvChannelUpdateUseCase) {
    return new MiguTvChannelRefreshPresenter(miguTvChannelRefreshUseCase, miguTvChannelUpdateUseCase);
  }

  public static MiguTvChannelRefreshPresenter provideInstance(
          Provider<MiguTvChannelRefreshUseCase> refreshUseCaseProvider,
          Provider<MiguTvChannelUpdateUseCase> updateUseCaseProvider) {
    // The refresh use case is read first, then the update use case, matching the constructor's
    // parameter order.
    return new MiguTvChannelRefreshPresenter(refreshUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
