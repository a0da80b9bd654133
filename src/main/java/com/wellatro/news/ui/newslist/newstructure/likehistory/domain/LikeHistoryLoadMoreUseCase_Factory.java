/*
 * Creates LikeHistoryLoadMoreUseCase objects for Dagger from four providers. Three providers feed
 * the constructor and the fourth supplies the transformer set. Both get() and provideInstance
 * follow one fixed order: read the repository and both schedulers, construct the object, then pass
 * the set through LikeHistoryLoadMoreUseCase_MembersInjector.injectSetTransformers. The factory
 * keeps no instance, so every get() returns a newly built object.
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

public final class LikeHistoryLoadMoreUseCase_Factory implements Factory<LikeHistoryLoadMoreUseCase> {
  /**
   * Supplies the repository that becomes the first constructor argument.
   */
  private final Provider<LikeHistoryRepository> repositoryProvider;

  /**
   * Supplies the threadScheduler argument. It is kept apart from postThreadSchedulerProvider
   * because both have type Scheduler and only their position distinguishes them.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Supplies the postThreadScheduler argument, which is the third constructor parameter.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the load-more transformer set, which is read only after the instance exists.
   */
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

  /**
   * The providers are only stored here and none is called, so no dependency is resolved until
   * get() runs.
   */
  public LikeHistoryLoadMoreUseCase_Factory(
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
  @Override public LikeHistoryLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static LikeHistoryLoadMoreUseCase_Factory create(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    return new LikeHistoryLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Returns an instance whose transformers have not been injected. A caller using this path must
   * call setTransformers itself to reach the state that provideInstance produces.
   */
  public static LikeHistoryLoadMoreUseCase newLikeHistoryLoadMoreUseCase(LikeHistoryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new LikeHistoryLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Used by get() and callable directly with any providers. Each provider is queried exactly once
   * per call, and null values are passed on without a check.
   */
  public static LikeHistoryLoadMoreUseCase provideInstance(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    // Values are read in constructor parameter order: repository, thread scheduler, post-thread
    // scheduler.
    LikeHistoryLoadMoreUseCase instance = new LikeHistoryLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // This must come after construction because setTransformers is an instance method.
    LikeHistoryLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
