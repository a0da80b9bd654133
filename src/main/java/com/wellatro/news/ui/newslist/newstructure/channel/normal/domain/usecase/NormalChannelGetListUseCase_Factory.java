/*
 * Builds NormalChannelGetListUseCase for Dagger from four providers: the repository, the work
 * scheduler, the result scheduler and the get-list transformer set. get() and provideInstance
 * build the instance from the first three values, then pass the fourth to the members injector's
 * static setter before returning, so every instance made this way already has its transformers.
 * create only stores the providers. newNormalChannelGetListUseCase builds from plain values and
 * leaves the setter call to the caller.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NormalChannelGetListUseCase_Factory
    implements Factory<NormalChannelGetListUseCase> {
  private final Provider<NormalChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public NormalChannelGetListUseCase_Factory(
      Provider<NormalChannelRepository> repositoryProvider,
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
  public NormalChannelGetListUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  public static NormalChannelGetListUseCase provideInstance(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    // The argument order must match the constructor: repository, then the IO scheduler, then the
    // UI scheduler. Both schedulers share a type, so swapping them would still compile.
    NormalChannelGetListUseCase instance =
        new NormalChannelGetListUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Runs only after the constructor has returned, so the base class holds no transformers while
    // it is being constructed.
    NormalChannelGetListUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  public static NormalChannelGetListUseCase_Factory create(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    // Stores the providers without calling them; no instance is built until get() is called.
    return new NormalChannelGetListUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /** Proxies {@link NormalChannelGetListUseCase#NormalChannelGetListUseCase} */
  public static NormalChannelGetListUseCase newNormalChannelGetListUseCase(
      NormalChannelRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Returns an instance whose transformers are not yet set.
    return new NormalChannelGetListUseCase(repository,
            threadScheduler, postThreadScheduler);
  }
}
