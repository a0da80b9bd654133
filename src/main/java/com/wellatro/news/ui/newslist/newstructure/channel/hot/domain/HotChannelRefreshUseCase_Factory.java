/*
 * Dagger factory for HotChannelRefreshUseCase. It keeps one provider for each dependency. Every
 * get() pulls the repository and both schedulers into the constructor, then pulls the transformer
 * set and passes it through the members injector. Construction always comes before setter
 * injection, and this factory returns a new instance on each call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelRefreshUseCase_Factory implements Factory<HotChannelRefreshUseCase> {
  private final Provider<HotChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the transformer set that reaches setTransformers; kept apart from the constructor
   * providers because it is injected by setter.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public HotChannelRefreshUseCase_Factory(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static HotChannelRefreshUseCase_Factory create(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new HotChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds the use case without calling setTransformers, so a caller using this path must inject
   * the transformer set itself.
   */
  public static HotChannelRefreshUseCase newHotChannelRefreshUseCase(HotChannelRepository repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new HotChannelRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static HotChannelRefreshUseCase provideInstance(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // Each provider's get() runs once per call, here and for the transformer set on the next line.
    HotChannelRefreshUseCase instance = new HotChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must follow construction: the setter needs a live instance, and this delegates to the same
    // method that injectMembers uses.
    HotChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public HotChannelRefreshUseCase get() {
    // Passes the stored providers, so every get() resolves them afresh.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
