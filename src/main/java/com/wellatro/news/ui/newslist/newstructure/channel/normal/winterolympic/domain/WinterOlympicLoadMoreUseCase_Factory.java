/*
 * Creates WinterOlympicLoadMoreUseCase for Dagger in two steps. It first constructs the use case
 * with the repository and the two schedulers, then injects the transformer set through the members
 * injector. Both steps happen inside provideInstance, so an instance from get() has its
 * transformers set before it is returned. newWinterOlympicLoadMoreUseCase builds one without them.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicLoadMoreUseCase_Factory implements Factory<WinterOlympicLoadMoreUseCase> {
  private final Provider<WinterOlympicRepository> repositoryProvider;

  /**
   * The two Scheduler providers are told apart only by position. The first becomes the IO thread
   * scheduler and the second the UI post-thread scheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the load-more transformer set. It is read only after the use case is constructed.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public WinterOlympicLoadMoreUseCase_Factory(
      Provider<WinterOlympicRepository> repositoryProvider,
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
   * Each call builds a new use case with its transformers already injected.
   */
  @Override
  public WinterOlympicLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static WinterOlympicLoadMoreUseCase_Factory create(
      Provider<WinterOlympicRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new WinterOlympicLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Leaves the transformers unset. A caller using this must call setTransformers itself before
   * relying on them.
   */
  public static WinterOlympicLoadMoreUseCase newWinterOlympicLoadMoreUseCase(
      WinterOlympicRepository newsListRepository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new WinterOlympicLoadMoreUseCase(newsListRepository, threadScheduler, postThreadScheduler);
  }

  public static WinterOlympicLoadMoreUseCase provideInstance(
      Provider<WinterOlympicRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    // Constructor first, then setter injection: setTransformers needs an existing instance, so the
    // transformer provider is read only after the repository and scheduler providers.
    WinterOlympicLoadMoreUseCase instance =
        new WinterOlympicLoadMoreUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    WinterOlympicLoadMoreUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
