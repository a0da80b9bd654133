/*
 * Dagger Factory for DNRListRefreshUseCase that always builds in the same order: it constructs the
 * object from the repository and both schedulers, then passes the @RefreshUseCaseTransformers set
 * in through DNRListRefreshUseCase_MembersInjector. Each get() resolves all four providers again
 * and returns a new object. Any sharing under @RefreshScope has to come from the component that
 * holds this factory. The static create, newDNRListRefreshUseCase and provideInstance methods let
 * callers build without calling get().
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListRefreshUseCase_Factory implements Factory<DNRListRefreshUseCase> {
  /**
   * Stored as providers so each build fetches current values.
   */
  private final Provider<DNRListListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the refresh transformer set that is passed to setTransformers.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public DNRListRefreshUseCase_Factory(
      Provider<DNRListListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DNRListRefreshUseCase_Factory create(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
                  observableTransformersProvider) {
    return new DNRListRefreshUseCase_Factory(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }




  /**
   * Uses the constructor only; the result still lacks its transformer set, which has to be
   * supplied separately.
   */
  public static DNRListRefreshUseCase newDNRListRefreshUseCase(
          DNRListListRepository repository,
          Scheduler threadScheduler,
          Scheduler postThreadScheduler) {
    return new DNRListRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }




  public static DNRListRefreshUseCase provideInstance(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
                  observableTransformersProvider) {
    // The object must exist before the setter step below can run on it.
    DNRListRefreshUseCase instance =
        new DNRListRefreshUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Leaving this out would produce a refresh use case whose setTransformers was never called.
    DNRListRefreshUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * No caching here, so every call returns a separate DNRListRefreshUseCase.
   */
  @Override
  public DNRListRefreshUseCase get() {
    return provideInstance(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }
}
