/*
 * Creates FollowedWemediaListRefreshUseCase instances for Dagger from four Providers. get() and
 * the static provideInstance share one path: pull the repository and both schedulers, construct,
 * then pass the transformer set to the members injector's static setter before returning. Nothing
 * is cached here, so each get() builds a new instance. newFollowedWemediaListRefreshUseCase only
 * constructs and skips the transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository;

import dagger.internal.Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AdCardListResponse;

public final class FollowedWemediaListRefreshUseCase_Factory implements Factory<FollowedWemediaListRefreshUseCase> {
  /**
   * Each provider is queried lazily, once per built instance, not when this factory is created.
   */
  private final Provider<FollowedWemediaRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * The transformer set is kept apart from the constructor providers because it is applied by
   * method injection after construction.
   */
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

  public FollowedWemediaListRefreshUseCase_Factory(
      Provider<FollowedWemediaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Delegates to the static path so that instance creation and injection stay in one place.
   */
  @Override
  public FollowedWemediaListRefreshUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static entry point that only stores the providers; no provider is called yet.
   */
  public static FollowedWemediaListRefreshUseCase_Factory create(
      Provider<FollowedWemediaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    return new FollowedWemediaListRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds with explicit values and no transformer set, so a caller that wants transformers must
   * call setTransformers itself.
   */
  public static FollowedWemediaListRefreshUseCase newFollowedWemediaListRefreshUseCase(
      FollowedWemediaRepository refreshRepository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new FollowedWemediaListRefreshUseCase(refreshRepository, threadScheduler, postThreadScheduler);
  }

  public static FollowedWemediaListRefreshUseCase provideInstance(
      Provider<FollowedWemediaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    FollowedWemediaListRefreshUseCase instance = new FollowedWemediaListRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Reuses the members injector's static setter rather than calling setTransformers directly,
    // keeping one injection route for both factory and injector.
    FollowedWemediaListRefreshUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
