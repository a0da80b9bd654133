/*
 * Builds LikeHistoryPresenter instances for Dagger from three Providers, one per constructor
 * parameter. get passes the providers to provideInstance, which resolves each one and calls the
 * constructor; create builds the factory, and newLikeHistoryPresenter takes already-resolved
 * dependencies. Each get builds a new presenter. Because the constructor registers itself as a
 * listener on the refresh presenter it receives, every new instance also registers itself with
 * whichever refresh presenter that provider returns.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LikeHistoryPresenter_Factory implements Factory<LikeHistoryPresenter> {
  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<LikeHistoryRefreshPresenter> refreshPresenterProvider;

  public LikeHistoryPresenter_Factory(
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<LikeHistoryRefreshPresenter> refreshPresenterProvider) {
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public LikeHistoryPresenter get() {
    return provideInstance(
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        refreshPresenterProvider);
  }

  public static LikeHistoryPresenter_Factory create(
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<LikeHistoryRefreshPresenter> refreshPresenterProvider) {
    return new LikeHistoryPresenter_Factory(
        increaseRefCountUseCaseProvider,
        decreaseRefCountUseCaseProvider,
        refreshPresenterProvider);
  }

  public static LikeHistoryPresenter newLikeHistoryPresenter(
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      LikeHistoryRefreshPresenter refreshPresenter) {
    return new LikeHistoryPresenter(
        increaseRefCountUseCase, decreaseRefCountUseCase, refreshPresenter);
  }

  public static LikeHistoryPresenter provideInstance(
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider,
      Provider<LikeHistoryRefreshPresenter> refreshPresenterProvider) {
    // Dependencies are resolved in constructor order: the increase use case, then the decrease use
    // case, then the refresh presenter.
    return new LikeHistoryPresenter(
        increaseRefCountUseCaseProvider.get(),
        decreaseRefCountUseCaseProvider.get(),
        refreshPresenterProvider.get());
  }
}
