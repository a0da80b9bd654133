/*
 * Builds FmChannelRefreshUseCase objects for Dagger. get constructs the object from the repository
 * and two scheduler providers, then calls setTransformers with the refresh transformer set. create
 * stores the providers, and newFmChannelRefreshUseCase builds without setting the transformers. A
 * new object is built on every get.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmChannelRefreshUseCase_Factory implements Factory<FmChannelRefreshUseCase> {
  private final Provider<FmChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Used only after construction, because the transformer set reaches the use case through setter
   * injection.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public FmChannelRefreshUseCase_Factory(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static FmChannelRefreshUseCase_Factory create(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new FmChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Does only the constructor step; the caller must call setTransformers before the object is
   * complete.
   */
  public static FmChannelRefreshUseCase newFmChannelRefreshUseCase(
      FmChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new FmChannelRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FmChannelRefreshUseCase provideInstance(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // The scheduler arguments are passed by position, since both providers have the type
    // Provider<Scheduler>.
    FmChannelRefreshUseCase instance = new FmChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must follow construction: it sets the refresh transformer set through the static helper of
    // FmChannelRefreshUseCase_MembersInjector.
    FmChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public FmChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
