/*
 * Dagger Factory for FMContentListRefreshUseCase that makes a new instance on every get(). It
 * pulls the content repository and both schedulers from providers, runs the constructor, then
 * injects the refresh transformer set through the members injector. create() assembles a factory
 * from four providers, and newFMContentListRefreshUseCase() constructs without any transformer
 * step.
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

public final class FMContentListRefreshUseCase_Factory
    implements Factory<FMContentListRefreshUseCase> {
  private final Provider<FMContentRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public FMContentListRefreshUseCase_Factory(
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
  public FMContentListRefreshUseCase get() {
    // No instance is kept between calls; every get() reads the providers again and returns a new
    // use case.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  public static FMContentListRefreshUseCase_Factory create(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new FMContentListRefreshUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /** Proxies {@link FMContentListRefreshUseCase#FMContentListRefreshUseCase(FMContentRepository, Scheduler, Scheduler)}. */
  public static FMContentListRefreshUseCase newFMContentListRefreshUseCase(
      FMContentRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Bypasses setTransformers entirely, so a use case obtained here carries no transformers
    // unless the caller supplies them.
    return new FMContentListRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FMContentListRefreshUseCase provideInstance(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // Constructor arguments are read in declaration order, and the transformer set is fetched only
    // afterwards and applied to the finished object, as Dagger does when method injection follows
    // constructor injection.
    FMContentListRefreshUseCase instance =
        new FMContentListRefreshUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    FMContentListRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
