/*
 * Dagger factory for VerticalUpdateUseCase that holds providers for the repository, two schedulers
 * and the update transformer set. provideInstance constructs the use case and then injects the
 * CardUpdateRequest transformer set through VerticalUpdateUseCase_MembersInjector, so setter
 * injection always follows the constructor. get passes the stored providers to provideInstance, so
 * each call yields a new instance. newVerticalUpdateUseCase only constructs the object and leaves
 * its transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalUpdateUseCase_Factory implements Factory<VerticalUpdateUseCase> {
  private final Provider<VerticalRepository> repositoryProvider;

  /**
   * Its value becomes the constructor's subscribeOnScheduler argument.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Its value becomes the constructor's observeOnScheduler argument.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public VerticalUpdateUseCase_Factory(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static VerticalUpdateUseCase_Factory create(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new VerticalUpdateUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Sets no transformers. A caller that uses this method must call setTransformers itself to match
   * what provideInstance builds.
   */
  public static VerticalUpdateUseCase newVerticalUpdateUseCase(VerticalRepository mRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new VerticalUpdateUseCase(mRepository, subscribeOnScheduler, observeOnScheduler);
  }

  public static VerticalUpdateUseCase provideInstance(
      Provider<VerticalRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    // Each provider is read once per call: repository, subscribe scheduler and observe scheduler
    // here, then the transformer set on the next line.
    VerticalUpdateUseCase instance = new VerticalUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    VerticalUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public VerticalUpdateUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }
}
