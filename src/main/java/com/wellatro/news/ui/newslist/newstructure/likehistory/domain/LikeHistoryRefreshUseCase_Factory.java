/*
 * Creates LikeHistoryRefreshUseCase objects for Dagger from four providers. Three providers feed
 * the constructor and the fourth supplies the transformer set. Both get() and provideInstance read
 * the repository and both schedulers, construct the object, and then inject the set through
 * LikeHistoryRefreshUseCase_MembersInjector.injectSetTransformers. The factory keeps no instance,
 * so each get() returns a newly built object.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LikeHistoryRefreshUseCase_Factory implements Factory<LikeHistoryRefreshUseCase> {
  /**
   * Supplies the repository that becomes the first constructor argument.
   */
  private final Provider<LikeHistoryRepository> repositoryProvider;

  /**
   * Supplies threadScheduler. It has the same type as postThreadSchedulerProvider, so only
   * argument position tells the two apart.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Supplies postThreadScheduler, which is the third constructor parameter.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the refresh transformer set, which is read only once the instance exists.
   */
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

  /**
   * The providers are only stored here and none is called, so no dependency is resolved until
   * get().
   */
  public LikeHistoryRefreshUseCase_Factory(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Each call queries all four providers again and builds a fresh use case.
   */
  @Override public LikeHistoryRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static LikeHistoryRefreshUseCase_Factory create(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    return new LikeHistoryRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Returns an instance with no transformers injected. A caller must call setTransformers itself
   * to reach the state that provideInstance produces.
   */
  public static LikeHistoryRefreshUseCase newLikeHistoryRefreshUseCase(LikeHistoryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new LikeHistoryRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Used by get() and callable directly with any providers. Each provider is queried exactly once
   * per call, and null values are passed on without a check.
   */
  public static LikeHistoryRefreshUseCase provideInstance(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    // Values are read in constructor parameter order: repository, thread scheduler, post-thread
    // scheduler.
    LikeHistoryRefreshUseCase instance = new LikeHistoryRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must come after construction, because setTransformers is an instance method.
    LikeHistoryRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
