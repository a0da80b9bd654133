/*
 * Builds the normal-channel refresh use case for Dagger in two steps: it constructs the object
 * from the repository and the two schedulers, then passes the transformer set through the members
 * injector's setter. The four providers are captured once and read again on every get(), so each
 * call yields a new instance, and this factory keeps no instance of its own. The static helpers
 * let the same steps run without a factory object.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * 普通频道的刷新
 */
public final class NormalChannelRefreshUseCase_Factory implements Factory<NormalChannelRefreshUseCase> {
  /**
   * Each field holds a provider rather than a value, so dependencies are fetched only when an
   * instance is built.
   */
  private final Provider<NormalChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the refresh transformer set, which is consumed by the setter rather than by the
   * constructor.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public NormalChannelRefreshUseCase_Factory(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static NormalChannelRefreshUseCase_Factory create(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new NormalChannelRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Runs constructor injection only, so an instance made here has not had a transformer set passed
   * to its setter.
   */
  public static NormalChannelRefreshUseCase newNormalChannelRefreshUseCase(NormalChannelRepository normalChannelRepository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new NormalChannelRefreshUseCase(normalChannelRepository, threadScheduler, postThreadScheduler);
  }

  public static NormalChannelRefreshUseCase provideInstance(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // Construction has to come first because the setter needs an existing instance. Between these
    // two lines the object has not yet received its transformers.
    NormalChannelRefreshUseCase instance = new NormalChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    NormalChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public NormalChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
