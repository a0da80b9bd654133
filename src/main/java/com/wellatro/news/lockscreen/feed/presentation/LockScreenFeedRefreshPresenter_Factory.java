/*
 * Creates LockScreenFeedRefreshPresenter instances for dependency injection, passing the refresh
 * and load-more use cases straight to the constructor. No members are injected afterwards. create
 * wraps the two providers, get asks each provider for a value per call, and
 * newLockScreenFeedRefreshPresenter builds from values the caller already holds.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockScreenFeedRefreshPresenter_Factory
    implements Factory<LockScreenFeedRefreshPresenter> {
  private final Provider<LockScreenRefreshUseCase> refreshUseCaseProvider;

  private final Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider;

  public LockScreenFeedRefreshPresenter_Factory(
      Provider<LockScreenRefreshUseCase> refreshUseCaseProvider,
      Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public LockScreenFeedRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static LockScreenFeedRefreshPresenter_Factory create(
      Provider<LockScreenRefreshUseCase> refreshUseCaseProvider,
      Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new LockScreenFeedRefreshPresenter_Factory(
        refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static LockScreenFeedRefreshPresenter newLockScreenFeedRefreshPresenter(
      LockScreenRefreshUseCase refreshUseCase, LockScreenLoadMoreUseCase loadMoreUseCase) {
    return new LockScreenFeedRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }

  public static LockScreenFeedRefreshPresenter provideInstance(
      Provider<LockScreenRefreshUseCase> refreshUseCaseProvider,
      Provider<LockScreenLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Both use cases are fetched at this moment and a new presenter is made on every get. The
    // factory itself never caches the result, so any reuse under RefreshScope comes from the
    // component that holds this factory.
    return new LockScreenFeedRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }
}
