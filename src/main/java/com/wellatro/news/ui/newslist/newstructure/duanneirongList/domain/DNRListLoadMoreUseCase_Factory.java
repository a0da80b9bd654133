/*
 * Dagger Factory that produces DNRListLoadMoreUseCase objects: it constructs each one from the
 * repository and the two schedulers, then sets the @LoadMoreUseCaseTransformers set through
 * DNRListLoadMoreUseCase_MembersInjector. That order is fixed, because the setter needs a live
 * instance. get() calls every provider again and never reuses a previous result, so one instance
 * per @RefreshScope can only come from the component around this factory. The static create,
 * newDNRListLoadMoreUseCase and provideInstance methods build without a factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListLoadMoreUseCase_Factory implements Factory<DNRListLoadMoreUseCase> {
  /**
   * Providers rather than resolved values, so dependencies are looked up at each build.
   */
  private final Provider<DNRListListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Source of the load-more transformer set handed to setTransformers after construction.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public DNRListLoadMoreUseCase_Factory(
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

  public static DNRListLoadMoreUseCase_Factory create(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
                  observableTransformersProvider) {
    return new DNRListLoadMoreUseCase_Factory(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }




  /**
   * Constructor-only build; the caller must still supply the transformer set, because
   * setTransformers is not called here.
   */
  public static DNRListLoadMoreUseCase newDNRListLoadMoreUseCase(
          DNRListListRepository repository,
          Scheduler threadScheduler,
          Scheduler postThreadScheduler) {
    return new DNRListLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }




  /**
   * Resolves each provider exactly once for the instance it returns.
   */
  public static DNRListLoadMoreUseCase provideInstance(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
                  observableTransformersProvider) {
    DNRListLoadMoreUseCase instance =
        new DNRListLoadMoreUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Setter injection after the constructor; removing it would leave the load-more transformers
    // unset.
    DNRListLoadMoreUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Returns a new DNRListLoadMoreUseCase on every call.
   */
  @Override
  public DNRListLoadMoreUseCase get() {
    return provideInstance(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }
}
