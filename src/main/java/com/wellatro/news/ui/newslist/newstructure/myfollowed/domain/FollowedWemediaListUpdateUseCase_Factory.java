/*
 * Creates FollowedWemediaListUpdateUseCase instances for Dagger. get() and provideInstance pull
 * the repository and both schedulers, construct the use case, then apply the transformer set
 * through the members injector's static setter before returning. No instance is cached here.
 * newFollowedWemediaListUpdateUseCase constructs without any transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository;

import dagger.internal.Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import unnamed.CardUpdateRequest;

public final class FollowedWemediaListUpdateUseCase_Factory implements Factory<FollowedWemediaListUpdateUseCase> {
  private final Provider<FollowedWemediaRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Typed on CardUpdateRequest<Card>, not the refresh response type, so it must be bound to the
   * update-transformer set.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public FollowedWemediaListUpdateUseCase_Factory(
      Provider<FollowedWemediaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Each call builds and injects a new instance through provideInstance.
   */
  @Override
  public FollowedWemediaListUpdateUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Only stores the providers; none is invoked until get() runs.
   */
  public static FollowedWemediaListUpdateUseCase_Factory create(
      Provider<FollowedWemediaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new FollowedWemediaListUpdateUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Skips setTransformers entirely, so a caller needing transformers must apply them afterwards.
   */
  public static FollowedWemediaListUpdateUseCase newFollowedWemediaListUpdateUseCase(
      FollowedWemediaRepository updateRepository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new FollowedWemediaListUpdateUseCase(updateRepository, threadScheduler, postThreadScheduler);
  }

  /**
   * Constructs first, then injects the set, mirroring constructor injection before method
   * injection.
   */
  public static FollowedWemediaListUpdateUseCase provideInstance(
      Provider<FollowedWemediaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    FollowedWemediaListUpdateUseCase instance = new FollowedWemediaListUpdateUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Uses the same static setter as the members injector, so both routes apply transformers
    // identically.
    FollowedWemediaListUpdateUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
