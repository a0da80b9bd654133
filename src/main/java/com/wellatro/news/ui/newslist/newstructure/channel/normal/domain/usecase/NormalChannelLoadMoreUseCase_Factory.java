/*
 * Builds NormalChannelLoadMoreUseCase for Dagger from four providers: the repository, the work
 * scheduler, the result scheduler and the load-more transformer set. get() delegates to
 * provideInstance, which builds the instance from the first three values and then passes the set
 * through the members injector's static setter before returning it. create only stores the
 * providers, and newNormalChannelLoadMoreUseCase builds from plain values without setting
 * transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NormalChannelLoadMoreUseCase_Factory implements Factory<NormalChannelLoadMoreUseCase> {
  private final Provider<NormalChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public NormalChannelLoadMoreUseCase_Factory(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public NormalChannelLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static NormalChannelLoadMoreUseCase provideInstance(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // Each provider's get() is called once for each instance, in the constructor's parameter
    // order.
    NormalChannelLoadMoreUseCase instance =
        new NormalChannelLoadMoreUseCase(
            repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Has to run after construction, because the set is delivered only through setTransformers.
    NormalChannelLoadMoreUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  public static NormalChannelLoadMoreUseCase_Factory create(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    // Stores the providers without calling them; nothing is built until get() is called.
    return new NormalChannelLoadMoreUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /** Proxies {@link NormalChannelLoadMoreUseCase#NormalChannelLoadMoreUseCase} */
  public static NormalChannelLoadMoreUseCase newNormalChannelLoadMoreUseCase(
      NormalChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    // Returns an instance whose transformers are not yet set, so callers must call setTransformers
    // themselves if the set is needed.
    return new NormalChannelLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
