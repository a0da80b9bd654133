/*
 * Dagger factory that builds PushHistoryLoadMoreUseCase in two steps. First it calls the
 * constructor with the repository and the two schedulers. Then it calls setTransformers with the
 * load-more transformer set through the members injector's static helper. The factory keeps only
 * providers and no instance, so each get reads all four providers again and returns a new use
 * case.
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

public final class PushHistoryLoadMoreUseCase_Factory implements Factory<PushHistoryLoadMoreUseCase> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get or
   * provideInstance runs.
   */
  private final Provider<PushHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public PushHistoryLoadMoreUseCase_Factory(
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
   * Delegates to provideInstance, so the component path and any static caller build the object the
   * same way.
   */
  @Override
  public PushHistoryLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static entry point that only wraps the four providers; no dependency is read here.
   */
  public static PushHistoryLoadMoreUseCase_Factory create(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Runs the constructor only, so the returned use case has not had setTransformers called on it.
   * A caller that needs the load-more transformers must call setTransformers itself.
   */
  public static PushHistoryLoadMoreUseCase newPushHistoryLoadMoreUseCase(
      PushHistoryRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PushHistoryLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Builds the use case and then injects its transformers. The order is fixed because
   * setTransformers needs an existing instance. The transformer provider is read only after the
   * repository and both scheduler providers.
   */
  public static PushHistoryLoadMoreUseCase provideInstance(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // The scheduler providers are read in parameter order, so the IO provider feeds
    // threadScheduler and the UI provider feeds postThreadScheduler.
    PushHistoryLoadMoreUseCase instance =
        new PushHistoryLoadMoreUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Reuses the injector's static helper, so this factory and injectMembers apply the set in the
    // same way.
    PushHistoryLoadMoreUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
