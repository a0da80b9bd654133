/*
 * Dagger Factory for DNRListGetListUseCase that builds in two ordered steps: the constructor
 * receives the repository and both schedulers, then DNRListGetListUseCase_MembersInjector passes
 * in the @RefreshUseCaseTransformers set. get() resolves every provider again and returns a new
 * instance each time. Nothing is cached here, so sharing one instance under @RefreshScope depends
 * on the component. The static helpers let callers build from providers or from plain values
 * without a factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListGetListUseCase_Factory implements Factory<DNRListGetListUseCase> {
  /**
   * Held as a Provider so the value is fetched at build time, not when the factory is created.
   */
  private final Provider<DNRListListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Yields the ChannelResponse transformer set that ends up in setTransformers.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public DNRListGetListUseCase_Factory(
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
  public static DNRListGetListUseCase_Factory create(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
                  observableTransformersProvider) {
    return new DNRListGetListUseCase_Factory(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }




  /**
   * Builds with the constructor only, so the returned object has not been given its transformer
   * set.
   */
  public static DNRListGetListUseCase newDNRListGetListUseCase(
          DNRListListRepository repository,
          Scheduler threadScheduler,
          Scheduler postThreadScheduler) {
    return new DNRListGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }




  public static DNRListGetListUseCase provideInstance(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
                  observableTransformersProvider) {
    DNRListGetListUseCase instance =
        new DNRListGetListUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Setter injection runs after construction because it needs the instance; skipping it leaves
    // setTransformers uncalled.
    DNRListGetListUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Each call builds a new DNRListGetListUseCase through provideInstance.
   */
  @Override
  public DNRListGetListUseCase get() {
    return provideInstance(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }
}
