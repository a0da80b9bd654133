/*
 * Dagger factory for PushHistoryRefreshUseCase. Building takes two steps: the constructor receives
 * the repository and the two schedulers, then the members injector's static helper calls
 * setTransformers with the refresh transformer set. The factory stores providers only, so every
 * get reads them again and returns a new instance.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryRefreshUseCase_Factory implements Factory<PushHistoryRefreshUseCase> {
  /**
   * Holding providers defers each dependency lookup until a use case is actually built.
   */
  private final Provider<PushHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public PushHistoryRefreshUseCase_Factory(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Delegates to provideInstance, so the component path and the static path build the object
   * identically.
   */
  @Override
  public PushHistoryRefreshUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static creation point that just stores the four providers without reading any of them.
   */
  public static PushHistoryRefreshUseCase_Factory create(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryRefreshUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Constructor-only path: setTransformers is not called here, so the refresh transformers must be
   * set by the caller if they are needed.
   */
  public static PushHistoryRefreshUseCase newPushHistoryRefreshUseCase(
      PushHistoryRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PushHistoryRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Constructs first, then injects transformers, because setter injection works on an existing
   * object. The transformer provider is the last one read.
   */
  public static PushHistoryRefreshUseCase provideInstance(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // The providers feed the constructor in its parameter order, which puts the IO scheduler in
    // threadScheduler and the UI scheduler in postThreadScheduler.
    PushHistoryRefreshUseCase instance =
        new PushHistoryRefreshUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Goes through the injector's static helper so that injectMembers and this factory set
    // transformers the same way.
    PushHistoryRefreshUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
