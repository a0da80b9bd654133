/*
 * Dagger Factory that builds a new FMCategoryRefreshUseCase on every get(). It pulls the
 * repository and both schedulers from their providers, calls the constructor, and then applies the
 * transformer set through the members injector's static step. create() wraps four providers in a
 * factory, and newFMCategoryRefreshUseCase() builds through the constructor alone.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMCategoryRefreshUseCase_Factory implements Factory<FMCategoryRefreshUseCase> {
  private final Provider<FMCategoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public FMCategoryRefreshUseCase_Factory(
      Provider<FMCategoryRepository> repositoryProvider,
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
  public FMCategoryRefreshUseCase get() {
    // Nothing is cached here, so every call asks each provider again and returns a distinct
    // instance.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  public static FMCategoryRefreshUseCase_Factory create(
      Provider<FMCategoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new FMCategoryRefreshUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /** Proxies {@link FMCategoryRefreshUseCase#FMCategoryRefreshUseCase(FMCategoryRepository, Scheduler, Scheduler)}. */
  public static FMCategoryRefreshUseCase newFMCategoryRefreshUseCase(
      FMCategoryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    // setTransformers is not called here, so an instance made this way gets no transformer set
    // unless the caller passes one itself.
    return new FMCategoryRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FMCategoryRefreshUseCase provideInstance(
      Provider<FMCategoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // Providers are read in constructor argument order, and the transformer set is fetched only
    // after the object exists. This matches Dagger's rule that method injection follows
    // constructor injection.
    FMCategoryRefreshUseCase instance =
        new FMCategoryRefreshUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    FMCategoryRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
