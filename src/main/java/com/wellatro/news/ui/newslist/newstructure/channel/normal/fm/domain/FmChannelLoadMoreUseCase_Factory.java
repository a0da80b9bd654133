/*
 * Builds FmChannelLoadMoreUseCase objects for Dagger. get constructs the object from the
 * repository and the two scheduler providers, then injects the load-more transformer set through
 * the members injector. create only stores the four providers. newFmChannelLoadMoreUseCase
 * constructs the object without setting the transformers. Nothing is cached, so each get returns a
 * new object.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmChannelLoadMoreUseCase_Factory implements Factory<FmChannelLoadMoreUseCase> {
  private final Provider<FmChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Read only in provideInstance, after the constructor has run, because the set reaches the use
   * case through a setter.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public FmChannelLoadMoreUseCase_Factory(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static FmChannelLoadMoreUseCase_Factory create(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new FmChannelLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructor only; setTransformers is not called, so the transformer set stays unset until the
   * caller supplies it.
   */
  public static FmChannelLoadMoreUseCase newFmChannelLoadMoreUseCase(
      FmChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new FmChannelLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FmChannelLoadMoreUseCase provideInstance(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // The scheduler providers share a type, so the work thread and the post thread depend on
    // argument order alone.
    FmChannelLoadMoreUseCase instance = new FmChannelLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Second step, which must follow construction: it calls setTransformers with the set from the
    // fourth provider.
    FmChannelLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public FmChannelLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
