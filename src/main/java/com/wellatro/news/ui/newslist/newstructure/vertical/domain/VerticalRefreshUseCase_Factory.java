/*
 * Dagger factory for VerticalRefreshUseCase that holds providers for the repository, two
 * schedulers and the refresh transformer set. provideInstance constructs the use case first and
 * then injects the transformer set through VerticalRefreshUseCase_MembersInjector, so setter
 * injection always follows the constructor. get feeds the stored providers to provideInstance and
 * returns a new instance on each call. newVerticalRefreshUseCase constructs the object only and
 * leaves its transformers unset.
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

public final class VerticalRefreshUseCase_Factory implements Factory<VerticalRefreshUseCase> {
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

  public VerticalRefreshUseCase_Factory(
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

  public static VerticalRefreshUseCase_Factory create(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new VerticalRefreshUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Sets no transformers. A caller that uses this method must call setTransformers itself to match
   * what provideInstance builds.
   */
  public static VerticalRefreshUseCase newVerticalRefreshUseCase(VerticalRepository mRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new VerticalRefreshUseCase(mRepository, subscribeOnScheduler, observeOnScheduler);
  }

  public static VerticalRefreshUseCase provideInstance(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    // Each provider is read once per call: repository, subscribe scheduler and observe scheduler
    // here, then the transformer set on the next line.
    VerticalRefreshUseCase instance = new VerticalRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    VerticalRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public VerticalRefreshUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }
}
