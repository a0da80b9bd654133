/*
 * Dagger Factory that builds KuaixunChannelLoadMoreUseCase from four providers: the repository,
 * the IO scheduler, the UI scheduler and the load-more transformer set. get delegates to the
 * static provideInstance. provideInstance first calls the constructor with the first three
 * provided values, then passes the fourth through the members injector's static setter. Nothing is
 * cached here, so every get call returns a newly constructed use case.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaixunChannelLoadMoreUseCase_Factory implements Factory<KuaixunChannelLoadMoreUseCase> {
  /**
   * The providers are stored, not called, so no dependency is resolved until get runs. Each later
   * call resolves them again.
   */
  private final Provider<KuaixunChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * This is the only provider the constructor does not use. Its value reaches the instance only
   * through the post-construction injection step.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public KuaixunChannelLoadMoreUseCase_Factory(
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
  public KuaixunChannelLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static entry point that wraps the given providers without calling any of them. Passing the two
   * scheduler providers in the wrong order would silently swap the schedulers.
   */
  public static KuaixunChannelLoadMoreUseCase_Factory create(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new KuaixunChannelLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Returns an instance on which setTransformers has not been called. A caller that needs
   * transformers must inject them separately, for example through the members injector's static
   * method.
   */
  public static KuaixunChannelLoadMoreUseCase newKuaixunChannelLoadMoreUseCase(KuaixunChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new KuaixunChannelLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Static form of get, taking the providers explicitly, so callers holding providers can build an
   * instance without a factory object.
   */
  public static KuaixunChannelLoadMoreUseCase provideInstance(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // Each provider's get is called once here, in the order repository, IO scheduler, UI
    // scheduler, matching the constructor's parameter order.
    KuaixunChannelLoadMoreUseCase instance = new KuaixunChannelLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Construction must come before this call because it needs a live instance. This step mirrors
    // the @Inject method on the use case, which receives the provided set.
    KuaixunChannelLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
