/*
 * Creates WinterOlympicReadCacheUseCase for Dagger by constructing it with the repository and both
 * schedulers, then injecting the read-cache transformer set through the members injector.
 * provideInstance does both steps, so an instance from get() already holds its transformers.
 * newWinterOlympicReadCacheUseCase does only the first step and leaves the transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicReadCacheUseCase_Factory
    implements Factory<WinterOlympicReadCacheUseCase> {
  private final Provider<WinterOlympicRepository> repositoryProvider;

  /**
   * The two Scheduler providers are distinguished only by position: the first feeds the IO thread
   * scheduler and the second the UI post-thread scheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Each element transforms a CachedNewsList of cards into another, matching the parameter of
   * setTransformers on the use case.
   */
  private final Provider<
          Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public WinterOlympicReadCacheUseCase_Factory(
      Provider<WinterOlympicRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Returns a new, fully injected use case on every call. Nothing in this class caches it.
   */
  @Override
  public WinterOlympicReadCacheUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static WinterOlympicReadCacheUseCase_Factory create(
      Provider<WinterOlympicRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new WinterOlympicReadCacheUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Builds the use case without its transformers. The caller must call setTransformers if they are
   * needed.
   */
  public static WinterOlympicReadCacheUseCase newWinterOlympicReadCacheUseCase(
      WinterOlympicRepository newsListRepository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new WinterOlympicReadCacheUseCase(newsListRepository, threadScheduler, postThreadScheduler);
  }

  public static WinterOlympicReadCacheUseCase provideInstance(
      Provider<WinterOlympicRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    // The transformer provider is read only after the use case exists, because setter injection
    // needs the instance to call setTransformers on.
    WinterOlympicReadCacheUseCase instance =
        new WinterOlympicReadCacheUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    WinterOlympicReadCacheUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
