/*
 * Builds FmChannelGetListUseCase objects for Dagger in two steps: construct with the repository
 * and two schedulers, then set the transformer set through the members injector. create stores
 * four providers, and get runs both steps on every call. newFmChannelGetListUseCase does only the
 * first step.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmChannelGetListUseCase_Factory implements Factory<FmChannelGetListUseCase> {
  private final Provider<FmChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Holds the provider for the transformer set; it is read only after the object is built, because
   * the set goes in through a setter and not through the constructor.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public FmChannelGetListUseCase_Factory(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static FmChannelGetListUseCase_Factory create(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new FmChannelGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Calls only the constructor; the transformer set is never set here, so the caller must call
   * setTransformers before the object is complete.
   */
  public static FmChannelGetListUseCase newFmChannelGetListUseCase(
      FmChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new FmChannelGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static FmChannelGetListUseCase provideInstance(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    // The two scheduler providers share a type, so the thread scheduler and the post scheduler are
    // told apart only by argument position.
    FmChannelGetListUseCase instance = new FmChannelGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must run after construction: it calls setTransformers on the new object with the set from
    // the fourth provider.
    FmChannelGetListUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public FmChannelGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
