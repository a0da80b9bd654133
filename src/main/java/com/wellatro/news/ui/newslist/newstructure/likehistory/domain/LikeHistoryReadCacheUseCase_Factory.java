/*
 * Creates LikeHistoryReadCacheUseCase objects for Dagger from four providers. Three providers feed
 * the constructor and the fourth supplies the transformer set. Both get() and provideInstance read
 * the repository and both schedulers, construct the object, and only then inject the set through
 * LikeHistoryReadCacheUseCase_MembersInjector.injectSetTransformers. Nothing is cached here, so
 * every get() builds a new object.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LikeHistoryReadCacheUseCase_Factory implements Factory<LikeHistoryReadCacheUseCase> {
  /**
   * Supplies the repository that becomes the first constructor argument.
   */
  private final Provider<LikeHistoryRepository> repositoryProvider;

  /**
   * Supplies threadScheduler. Since it has the same type as postThreadSchedulerProvider, only
   * argument position keeps the two apart.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Supplies postThreadScheduler, which is the third constructor parameter.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the read-cache transformer set, which is read only after construction.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  /**
   * Stores the providers without calling them, so resolution is deferred until get().
   */
  public LikeHistoryReadCacheUseCase_Factory(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Each call queries every provider again and returns a fresh use case.
   */
  @Override public LikeHistoryReadCacheUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static counterpart of the constructor, with the same four providers in the same order.
   */
  public static LikeHistoryReadCacheUseCase_Factory create(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new LikeHistoryReadCacheUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Returns an instance whose transformers are not set. A caller must call setTransformers itself
   * to match the result of provideInstance.
   */
  public static LikeHistoryReadCacheUseCase newLikeHistoryReadCacheUseCase(LikeHistoryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new LikeHistoryReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Serves get() and also direct callers. Each provider is queried exactly once, and null values
   * pass through unchecked.
   */
  public static LikeHistoryReadCacheUseCase provideInstance(
      Provider<LikeHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    // Values are read in constructor parameter order: repository, thread scheduler, post-thread
    // scheduler.
    LikeHistoryReadCacheUseCase instance = new LikeHistoryReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must follow construction, because setTransformers needs an existing instance.
    LikeHistoryReadCacheUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
