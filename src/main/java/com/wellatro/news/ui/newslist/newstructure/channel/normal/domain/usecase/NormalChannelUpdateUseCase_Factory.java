/*
 * Creates the normal-channel update use case for Dagger. It constructs the instance from the
 * repository and both schedulers, then hands it the update-request transformer set through the
 * members injector. Every get() repeats both steps with fresh provider reads, so each call returns
 * a separate instance and none is kept here. The static create, newNormalChannelUpdateUseCase and
 * provideInstance helpers expose the same steps without going through get().
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * 普通频道的update
 */
public final class NormalChannelUpdateUseCase_Factory implements Factory<NormalChannelUpdateUseCase> {
  /**
   * Providers are stored instead of values, so nothing is resolved until an instance is requested.
   */
  private final Provider<NormalChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Read only in provideInstance, after the constructor has run, to fill the setter.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public NormalChannelUpdateUseCase_Factory(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static NormalChannelUpdateUseCase_Factory create(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new NormalChannelUpdateUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Skips the transformer step, so the returned object holds only its constructor arguments.
   */
  public static NormalChannelUpdateUseCase newNormalChannelUpdateUseCase(NormalChannelRepository normalChannelRepository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new NormalChannelUpdateUseCase(normalChannelRepository, threadScheduler, postThreadScheduler);
  }

  public static NormalChannelUpdateUseCase provideInstance(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // The instance has to exist before its setter can be called, so construction precedes
    // injection and the object briefly lacks transformers.
    NormalChannelUpdateUseCase instance = new NormalChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    NormalChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public NormalChannelUpdateUseCase get() {
    // Passes the stored providers through, so get() and provideInstance build objects identically.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
