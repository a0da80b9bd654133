/*
 * A Dagger factory for HotChannelReadCacheUseCase. It keeps providers for the repository, the two
 * schedulers and the cached-list transformer set. On each get() it builds the use case with the
 * constructor arguments. Only then does it inject the transformer set through the members
 * injector, since the setter is method-injected.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelReadCacheUseCase_Factory implements Factory<HotChannelReadCacheUseCase> {
  private final Provider<HotChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public HotChannelReadCacheUseCase_Factory(
      Provider<HotChannelRepository> repositoryProvider,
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
   * A static creator that wraps the four providers in a new factory.
   */
  public static HotChannelReadCacheUseCase_Factory create(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new HotChannelReadCacheUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Builds the use case from ready values but does not set transformers; the caller has to call
   * setTransformers itself.
   */
  public static HotChannelReadCacheUseCase newHotChannelReadCacheUseCase(
      HotChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new HotChannelReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static HotChannelReadCacheUseCase provideInstance(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    // The providers are read in constructor-argument order: repository, background scheduler, then
    // UI scheduler.
    HotChannelReadCacheUseCase instance =
        new HotChannelReadCacheUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Runs after construction, so the instance already exists when its @Inject setter is called.
    HotChannelReadCacheUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public HotChannelReadCacheUseCase get() {
    // Each call resolves the providers again and returns a new instance; the factory does not keep
    // earlier ones.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }
}
