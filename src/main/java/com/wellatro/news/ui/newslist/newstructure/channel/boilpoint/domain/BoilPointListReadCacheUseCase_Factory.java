/*
 * Builds BoilPointListReadCacheUseCase in two steps: the constructor gets the repository and two
 * schedulers, then setTransformers gets a set of CachedNewsList<Card> transformers. Because each
 * get resolves every provider again, each call returns a new use case. The setter step goes
 * through BoilPointListReadCacheUseCase_MembersInjector, so the factory and the members injector
 * apply transformers the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointListReadCacheUseCase_Factory
        implements Factory<BoilPointListReadCacheUseCase> {
  private final Provider<BoilPointListRepository> repositoryProvider;

  /**
   * Supplies the scheduler passed as threadScheduler; the qualifier on the use case constructor
   * decides which binding fills it.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Supplies the scheduler passed as postThreadScheduler.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Its element type must match the cached-list transformers expected by setTransformers; a set
   * built for ChannelResponse would not fit this provider's type.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public BoilPointListReadCacheUseCase_Factory(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public BoilPointListReadCacheUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static equivalent of the constructor; nothing is resolved until get is called.
   */
  public static BoilPointListReadCacheUseCase_Factory create(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new BoilPointListReadCacheUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Returns a use case whose setTransformers has not been called. The caller has to apply the
   * transformer set itself if it needs one.
   */
  public static BoilPointListReadCacheUseCase newBoilPointListReadCacheUseCase(
      BoilPointListRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new BoilPointListReadCacheUseCase(
        repository,
        threadScheduler,
        postThreadScheduler);
  }

  /**
   * Constructs first and injects second, because setTransformers needs an existing instance. The
   * transformer provider is therefore resolved last, and an exception from any provider means no
   * instance is returned.
   */
  public static BoilPointListReadCacheUseCase provideInstance(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    BoilPointListReadCacheUseCase instance =
        new BoilPointListReadCacheUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    BoilPointListReadCacheUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
