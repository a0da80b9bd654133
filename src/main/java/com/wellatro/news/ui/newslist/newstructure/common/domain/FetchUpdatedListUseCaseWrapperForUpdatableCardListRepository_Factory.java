/*
 * Builds FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository from three providers: the
 * card-list repository, the IO scheduler and the UI scheduler. get and provideInstance resolve
 * each provider on every call, so each call yields a new use case. newFetchUpdated… takes
 * already-resolved values instead.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain;

import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory implements Factory<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> {
  /**
   * The three provider fields are set once in the constructor and are only read afterwards.
   */
  private final Provider<IUpdatableCardListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository get() {
    // Creates no cached instance; each get() builds a fresh use case through provideInstance.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Static entry point equivalent to the constructor, so callers can obtain the factory without
   * new.
   */
  public static FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory create(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Use this when the dependencies are already in hand; no provider is involved.
   */
  public static FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository newFetchUpdatedListUseCaseWrapperForUpdatableCardListRepository(
      IUpdatableCardListRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository(
        repository, threadScheduler, postThreadScheduler);
  }

  public static FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository provideInstance(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Arguments are evaluated left to right, so the repository provider is queried before the two
    // scheduler providers.
    return new FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
