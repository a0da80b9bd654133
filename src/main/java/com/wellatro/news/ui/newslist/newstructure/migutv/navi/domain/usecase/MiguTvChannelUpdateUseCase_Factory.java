/*
 * Dagger factory for MiguTvChannelUpdateUseCase that mirrors the refresh factory, but with a
 * transformer set over CardUpdateRequest of Card. Each get call constructs a new use case from the
 * repository and the two schedulers. It then injects the transformer set through the update use
 * case's members injector, and nothing is cached.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelUpdateUseCase_Factory implements Factory<MiguTvChannelUpdateUseCase> {
  private final Provider<MiguTvChannelRepository> repositoryProvider;

  /**
   * Feeds the constructor's jobScheduler, while postThreadSchedulerProvider feeds uiScheduler,
   * matched by position only.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public MiguTvChannelUpdateUseCase_Factory(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public MiguTvChannelUpdateUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static entry point taking the same four providers as the constructor.
   */
  public static MiguTvChannelUpdateUseCase_Factory create(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new MiguTvChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructs the use case without injecting transformers, so callers using it must call
   * setTransformers themselves.
   */
  public static MiguTvChannelUpdateUseCase newMiguTvChannelUpdateUseCase(
      MiguTvChannelRepository repository, Scheduler jobScheduler, Scheduler uiScheduler) {
    return new MiguTvChannelUpdateUseCase(repository, jobScheduler, uiScheduler);
  }

  public static MiguTvChannelUpdateUseCase provideInstance(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Every provider's get runs on each request, so any sharing of the repository or schedulers
    // depends on how those providers are bound.
    MiguTvChannelUpdateUseCase instance = new MiguTvChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Runs only after the constructor, so the transformer set cannot be used during construction.
    MiguTvChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
