/*
 * A Dagger factory for HotChannelLoadMoreUseCase. It holds providers for the repository, the two
 * schedulers and the transformer set. Each get() builds a new use case with the constructor
 * arguments and then, through the members injector, passes in the transformer set. That step has
 * to come second, because the setter is method-injected.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelLoadMoreUseCase_Factory implements Factory<HotChannelLoadMoreUseCase> {
  private final Provider<HotChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public HotChannelLoadMoreUseCase_Factory(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * A static creator that wraps the four providers in a new factory.
   */
  public static HotChannelLoadMoreUseCase_Factory create(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new HotChannelLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Builds the use case from ready values but injects no transformers; the caller must call
   * setTransformers separately.
   */
  public static HotChannelLoadMoreUseCase newHotChannelLoadMoreUseCase(
      HotChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new HotChannelLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static HotChannelLoadMoreUseCase provideInstance(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // The providers are read in constructor-argument order: repository, background scheduler, then
    // UI scheduler.
    HotChannelLoadMoreUseCase instance =
        new HotChannelLoadMoreUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Runs after construction, matching how Dagger handles a method annotated with @Inject.
    HotChannelLoadMoreUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public HotChannelLoadMoreUseCase get() {
    // Each call resolves the providers again and returns a new instance; the factory itself caches
    // nothing.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }
}
