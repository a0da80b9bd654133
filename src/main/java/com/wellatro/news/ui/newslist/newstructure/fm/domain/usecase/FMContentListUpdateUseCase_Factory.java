/*
 * Dagger Factory that creates a new FMContentListUpdateUseCase for each get(). It takes the
 * content repository and the two schedulers from providers and calls the constructor. It then
 * applies the set of CardUpdateRequest transformers through the members injector. create() builds
 * the factory from four providers, and newFMContentListUpdateUseCase() constructs without the
 * transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMContentListUpdateUseCase_Factory
    implements Factory<FMContentListUpdateUseCase> {
  private final Provider<FMContentRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public FMContentListUpdateUseCase_Factory(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public FMContentListUpdateUseCase get() {
    // Every get() reads all four providers afresh and builds a separate instance; nothing is
    // cached.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  public static FMContentListUpdateUseCase_Factory create(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new FMContentListUpdateUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /** Proxies {@link FMContentListUpdateUseCase#FMContentListUpdateUseCase(FMContentRepository, Scheduler, Scheduler)}. */
  public static FMContentListUpdateUseCase newFMContentListUpdateUseCase(
      FMContentRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Only the constructor runs, so an instance from here has no update transformers applied until
    // a caller passes a set to setTransformers.
    return new FMContentListUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FMContentListUpdateUseCase provideInstance(
      Provider<FMContentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    // The instance is built before the transformer set is fetched and applied, because
    // setTransformers needs an existing object; Dagger follows the same order for method injection
    // after constructor injection.
    FMContentListUpdateUseCase instance =
        new FMContentListUpdateUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    FMContentListUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
