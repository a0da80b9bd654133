/*
 * Builds BoilPointListLoadMoreUseCase in two steps. First the constructor gets the repository and
 * two schedulers, then setTransformers gets the load-more transformer set. The four providers are
 * stored when the factory is made and resolved again on every get, so each call returns a new use
 * case. The second step is done through BoilPointListLoadMoreUseCase_MembersInjector, which keeps
 * the transformer wiring in one place for both the factory and the members injector.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointListLoadMoreUseCase_Factory
        implements Factory<BoilPointListLoadMoreUseCase> {
  private final Provider<BoilPointListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Resolved only after the use case is constructed and used only for setTransformers, never for
   * the constructor.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public BoilPointListLoadMoreUseCase_Factory(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public BoilPointListLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static equivalent of the constructor; nothing is resolved until get is called.
   */
  public static BoilPointListLoadMoreUseCase_Factory create(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new BoilPointListLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Returns an instance on which setTransformers has not been called. A caller using this method
   * must apply the transformers itself, for example with the members injector.
   */
  public static BoilPointListLoadMoreUseCase newBoilPointListLoadMoreUseCase(
      BoilPointListRepository boilPointListRepository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new BoilPointListLoadMoreUseCase(
        boilPointListRepository,
        threadScheduler,
        postThreadScheduler);
  }

  /**
   * Order matters here. The object must exist before its setter can be called, so the transformer
   * provider is resolved after the other three. An exception from any provider stops construction
   * and no instance is returned.
   */
  public static BoilPointListLoadMoreUseCase provideInstance(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    BoilPointListLoadMoreUseCase instance =
        new BoilPointListLoadMoreUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    BoilPointListLoadMoreUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
