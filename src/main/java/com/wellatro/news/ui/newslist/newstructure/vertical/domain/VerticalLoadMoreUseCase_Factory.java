/*
 * Dagger factory for VerticalLoadMoreUseCase that holds four providers: the repository, two
 * schedulers and the load-more transformer set. provideInstance builds the use case from the
 * repository and the schedulers, then injects the transformer set through
 * VerticalLoadMoreUseCase_MembersInjector. Constructor injection therefore always comes before
 * setter injection. get passes the stored providers to provideInstance, so each call returns a new
 * instance. newVerticalLoadMoreUseCase only constructs the object and leaves its transformers
 * unset.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalLoadMoreUseCase_Factory implements Factory<VerticalLoadMoreUseCase> {
  private final Provider<VerticalRepository> repositoryProvider;

  /**
   * Its value becomes the constructor's subscribeOnScheduler argument.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Its value becomes the constructor's observeOnScheduler argument.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public VerticalLoadMoreUseCase_Factory(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static VerticalLoadMoreUseCase_Factory create(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new VerticalLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Sets no transformers. A caller that uses this method must call setTransformers itself to get
   * the same result as provideInstance.
   */
  public static VerticalLoadMoreUseCase newVerticalLoadMoreUseCase(VerticalRepository mRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new VerticalLoadMoreUseCase(mRepository, subscribeOnScheduler, observeOnScheduler);
  }

  public static VerticalLoadMoreUseCase provideInstance(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // Each provider is read once per call, in this order: repository, subscribe scheduler, observe
    // scheduler, and then the transformer set on the next line.
    VerticalLoadMoreUseCase instance = new VerticalLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    VerticalLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public VerticalLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }
}
