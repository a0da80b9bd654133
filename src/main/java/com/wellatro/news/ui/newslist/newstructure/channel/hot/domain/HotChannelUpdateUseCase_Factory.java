/*
 * Dagger factory for HotChannelUpdateUseCase, matching the refresh factory apart from the
 * transformer type. Each get() pulls the repository and both schedulers into the constructor, then
 * pulls the CardUpdateRequest<Card> transformer set and passes it through the members injector. A
 * new instance is built on every call, and it is always constructed before the setter runs.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelUpdateUseCase_Factory implements Factory<HotChannelUpdateUseCase> {
  private final Provider<HotChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Provider for the setter-injected transformer set, not used by the constructor.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  /**
   * Keeps the providers unread; nothing is resolved until get().
   */
  public HotChannelUpdateUseCase_Factory(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static HotChannelUpdateUseCase_Factory create(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new HotChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Skips setTransformers; whoever builds through this must inject the transformer set separately.
   */
  public static HotChannelUpdateUseCase newHotChannelUpdateUseCase(HotChannelRepository repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new HotChannelUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static HotChannelUpdateUseCase provideInstance(
      Provider<HotChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Every provider's get() runs once per provideInstance call.
    HotChannelUpdateUseCase instance = new HotChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Setter injection after construction, through the same helper that injectMembers uses in the
    // members injector.
    HotChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public HotChannelUpdateUseCase get() {
    // Hands over the stored providers, so each get() resolves them again.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
