/*
 * Produces the normal-channel cache-reading use case for Dagger. It builds the object through the
 * constructor from the repository and schedulers, then hands it the cached-list transformer set
 * through the members injector. Each get() reruns both steps with new provider reads and returns a
 * separate object, and the factory holds only providers. The static helpers let the same
 * construction run without a factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NormalReadCacheUseCase_Factory implements Factory<NormalReadCacheUseCase> {
  /**
   * Holding providers defers every lookup until get() or provideInstance runs.
   */
  private final Provider<NormalChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Used only for the setter step; the constructor never sees this set.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public NormalReadCacheUseCase_Factory(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static NormalReadCacheUseCase_Factory create(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new NormalReadCacheUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructor-only path, so the result has not had setTransformers called on it.
   */
  public static NormalReadCacheUseCase newNormalReadCacheUseCase(NormalChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new NormalReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static NormalReadCacheUseCase provideInstance(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    // Order matters here: the setter can only run on a constructed object, and the three
    // constructor providers are read before the transformer provider.
    NormalReadCacheUseCase instance = new NormalReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    NormalReadCacheUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public NormalReadCacheUseCase get() {
    // Delegates to the static path so both entry points produce identically wired instances.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
