/*
 * Dagger Factory that builds KuaixunChannelReadCacheUseCase from four providers: the repository,
 * the IO scheduler, the UI scheduler and the cached-list transformer set. get forwards to the
 * static provideInstance. provideInstance constructs the use case from the first three providers,
 * then hands the transformer set to the members injector's static setter. Every get call builds a
 * new instance, since nothing here caches one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaixunChannelReadCacheUseCase_Factory implements Factory<KuaixunChannelReadCacheUseCase> {
  /**
   * Held as providers so resolution happens on each get, not when the factory is created.
   */
  private final Provider<KuaixunChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Its element type, CachedNewsList<Card> in and out, must match the use case's setTransformers
   * parameter, or the injection step below will not compile.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public KuaixunChannelReadCacheUseCase_Factory(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public KuaixunChannelReadCacheUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Wraps the providers without resolving them. The order of the two Scheduler providers decides
   * which one reaches each constructor parameter.
   */
  public static KuaixunChannelReadCacheUseCase_Factory create(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new KuaixunChannelReadCacheUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructs an instance but skips setTransformers. The caller has to supply the transformer set
   * itself if it needs one.
   */
  public static KuaixunChannelReadCacheUseCase newKuaixunChannelReadCacheUseCase(KuaixunChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new KuaixunChannelReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Static form of get that takes explicit providers and performs the same two steps, construction
   * and then transformer injection.
   */
  public static KuaixunChannelReadCacheUseCase provideInstance(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    // Calls each provider's get once, in constructor parameter order: repository, IO scheduler, UI
    // scheduler.
    KuaixunChannelReadCacheUseCase instance = new KuaixunChannelReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Runs only after the constructor returns, because setTransformers needs an existing instance.
    // It matches the @Inject method declared on the use case.
    KuaixunChannelReadCacheUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
