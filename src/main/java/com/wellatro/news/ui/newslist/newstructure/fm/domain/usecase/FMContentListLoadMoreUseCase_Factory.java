/*
 * Dagger Factory that produces a fresh FMContentListLoadMoreUseCase on each get(). It reads the
 * content repository and the two schedulers from providers, constructs the use case, and then
 * applies the load-more transformer set through the members injector's static method. create()
 * builds a factory around four providers, and newFMContentListLoadMoreUseCase() constructs without
 * the transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMContentListLoadMoreUseCase_Factory
    implements Factory<FMContentListLoadMoreUseCase> {
  private final Provider<FMContentRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public FMContentListLoadMoreUseCase_Factory(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public FMContentListLoadMoreUseCase get() {
    // Each call asks all four providers again and builds a new object; the factory keeps no
    // instance.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  public static FMContentListLoadMoreUseCase_Factory create(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new FMContentListLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /** Proxies {@link FMContentListLoadMoreUseCase#FMContentListLoadMoreUseCase(FMContentRepository, Scheduler, Scheduler)}. */
  public static FMContentListLoadMoreUseCase newFMContentListLoadMoreUseCase(
      FMContentRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Only the constructor runs here, so the returned use case has no transformer set until the
    // caller passes one to setTransformers.
    return new FMContentListLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FMContentListLoadMoreUseCase provideInstance(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // Construction comes first, and the transformer set is fetched and applied afterwards, because
    // setTransformers needs an existing instance; this is the same order Dagger uses for method
    // injection after constructor injection.
    FMContentListLoadMoreUseCase instance =
        new FMContentListLoadMoreUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    FMContentListLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
