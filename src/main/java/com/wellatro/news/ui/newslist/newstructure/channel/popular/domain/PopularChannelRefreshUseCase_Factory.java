/*
 * Produces PopularChannelRefreshUseCase by constructor injection of the repository and the IO and
 * UI schedulers, followed by setter injection of the refresh transformer set. Providers are read
 * on every get(), and each call yields a separate object. Scope-based reuse is handled by whatever
 * holds this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularChannelRefreshUseCase_Factory implements Factory<PopularChannelRefreshUseCase> {
  private final Provider<PopularChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Feeds the refresh transformer set into setTransformers after the object is built.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public PopularChannelRefreshUseCase_Factory(Provider<PopularChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Always returns a new instance; no result is kept between calls.
   */
  @Override
  public PopularChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Captures the providers only; they are first read when get() runs.
   */
  public static PopularChannelRefreshUseCase_Factory create(Provider<PopularChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new PopularChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Bypasses setter injection, so the use case it returns has not received its transformer set.
   */
  public static PopularChannelRefreshUseCase newPopularChannelRefreshUseCase(
      PopularChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PopularChannelRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Builds first and injects second, because setTransformers is an instance method that needs the
   * constructed object.
   */
  public static PopularChannelRefreshUseCase provideInstance(
      Provider<PopularChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    PopularChannelRefreshUseCase instance = new PopularChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Uses the members injector's static helper so the factory path matches injectMembers.
    PopularChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
