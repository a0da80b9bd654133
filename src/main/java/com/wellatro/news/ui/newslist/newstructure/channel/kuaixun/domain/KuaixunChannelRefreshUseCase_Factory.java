/*
 * Dagger Factory that builds KuaixunChannelRefreshUseCase from four providers: the repository, the
 * IO scheduler, the UI scheduler and the refresh transformer set. get forwards to the static
 * provideInstance. provideInstance constructs with the first three provided values, then sets
 * transformers through the members injector's static method. A new instance is built on every get,
 * since nothing here caches one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaixunChannelRefreshUseCase_Factory implements Factory<KuaixunChannelRefreshUseCase> {
  /**
   * The providers are kept unresolved until get, so each created instance pulls its own values
   * from them.
   */
  private final Provider<KuaixunChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * The only provider not used by the constructor. It feeds the setTransformers step alone.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public KuaixunChannelRefreshUseCase_Factory(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public KuaixunChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Wraps the providers without calling them. The two Scheduler providers must stay in IO-then-UI
   * order to reach the right constructor parameters.
   */
  public static KuaixunChannelRefreshUseCase_Factory create(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new KuaixunChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Returns a use case on which setTransformers has not been called. Callers that need
   * transformers must inject them separately.
   */
  public static KuaixunChannelRefreshUseCase newKuaixunChannelRefreshUseCase(KuaixunChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new KuaixunChannelRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Static version of get that takes explicit providers and runs the same construct-then-inject
   * sequence.
   */
  public static KuaixunChannelRefreshUseCase provideInstance(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // Resolves each provider once, in the constructor's parameter order: repository, IO scheduler,
    // UI scheduler.
    KuaixunChannelRefreshUseCase instance = new KuaixunChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must follow construction because it calls a method on the new instance. It matches the
    // @Inject method on the use case.
    KuaixunChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
