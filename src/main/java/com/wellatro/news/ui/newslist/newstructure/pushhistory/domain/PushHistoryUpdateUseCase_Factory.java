/*
 * Dagger factory for PushHistoryUpdateUseCase. Each get runs the constructor with the repository
 * and two schedulers, then calls setTransformers with the update transformer set through the
 * members injector's static helper. The factory keeps only providers, so all four are read again
 * on every call and a new instance comes back.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryUpdateUseCase_Factory implements Factory<PushHistoryUpdateUseCase> {
  /**
   * Providers are kept so that each dependency is looked up only when a use case is built.
   */
  private final Provider<PushHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public PushHistoryUpdateUseCase_Factory(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Uses provideInstance, so both entry points follow the same two-step construction.
   */
  @Override
  public PushHistoryUpdateUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static creation point that only stores the providers; nothing is resolved until get.
   */
  public static PushHistoryUpdateUseCase_Factory create(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryUpdateUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Runs only the constructor, leaving setTransformers uncalled. A caller needing the update
   * transformers has to pass them in afterwards.
   */
  public static PushHistoryUpdateUseCase newPushHistoryUpdateUseCase(
      PushHistoryRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PushHistoryUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * The instance must exist before setTransformers can be called, so construction comes first. The
   * transformer provider is read after the other three.
   */
  public static PushHistoryUpdateUseCase provideInstance(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    // Providers are read in constructor order: repository, IO scheduler as threadScheduler, then
    // UI scheduler as postThreadScheduler.
    PushHistoryUpdateUseCase instance =
        new PushHistoryUpdateUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Calls the injector's static helper, so the set is applied here exactly as injectMembers
    // applies it.
    PushHistoryUpdateUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
