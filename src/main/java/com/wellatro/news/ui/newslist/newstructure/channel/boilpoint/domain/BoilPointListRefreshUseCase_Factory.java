/*
 * Builds BoilPointListRefreshUseCase in two steps. The constructor gets the repository and two
 * schedulers, then setTransformers gets the refresh transformer set. The four stored providers are
 * resolved again on every get, so each call returns a new use case. The setter step goes through
 * BoilPointListRefreshUseCase_MembersInjector, so the factory and the members injector wire
 * transformers the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointListRefreshUseCase_Factory
        implements Factory<BoilPointListRefreshUseCase> {
  private final Provider<BoilPointListRepository> repositoryProvider;

  /**
   * Supplies the scheduler passed as threadScheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Supplies the scheduler passed as postThreadScheduler.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Shares its type with the load-more factory's provider. The qualifier applied where this
   * factory is created decides which set it actually supplies.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public BoilPointListRefreshUseCase_Factory(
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
  public BoilPointListRefreshUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static equivalent of the constructor; nothing is resolved until get is called.
   */
  public static BoilPointListRefreshUseCase_Factory create(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new BoilPointListRefreshUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Returns a use case whose setTransformers has not been called. A caller using this method must
   * apply the transformers itself, for example with the members injector.
   */
  public static BoilPointListRefreshUseCase newBoilPointListRefreshUseCase(
      BoilPointListRepository boilPointListRepository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new BoilPointListRefreshUseCase(
        boilPointListRepository,
        threadScheduler,
        postThreadScheduler);
  }

  /**
   * The object is constructed before its setter is called, so the transformer provider is resolved
   * after the other three. An exception from any provider means no instance is returned.
   */
  public static BoilPointListRefreshUseCase provideInstance(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    BoilPointListRefreshUseCase instance =
        new BoilPointListRefreshUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    BoilPointListRefreshUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
