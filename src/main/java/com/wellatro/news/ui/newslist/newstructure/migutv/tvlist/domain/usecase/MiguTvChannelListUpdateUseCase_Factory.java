/*
 * Builds MiguTvChannelListUpdateUseCase instances. get() reads a repository, a work scheduler, a
 * post scheduler and a set of update transformers from its providers. It constructs the use case
 * from the first three, then passes the transformer set to it through the members injector's
 * static setter. Construction always comes before setTransformers is called, because the setter
 * needs an existing instance. create wraps the four providers in a new factory.
 * newMiguTvChannelListUpdateUseCase builds an instance from already-resolved values and skips the
 * transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds providers rather than values, so each dependency is resolved only when get() runs.
 */
public final class MiguTvChannelListUpdateUseCase_Factory implements Factory<MiguTvChannelListUpdateUseCase> {
  private final Provider<MiguTvChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the update transformer set. It is applied after construction through setTransformers,
   * not passed to the constructor.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public MiguTvChannelListUpdateUseCase_Factory(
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
  public MiguTvChannelListUpdateUseCase get() {
    // provideInstance always constructs a new use case, so every get() returns a distinct
    // instance. Any sharing has to come from whatever wraps this factory.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static MiguTvChannelListUpdateUseCase_Factory create(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new MiguTvChannelListUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds a use case from values the caller has already resolved. Unlike provideInstance, it
   * never calls setTransformers, so the transformer set is not applied here.
   */
  public static MiguTvChannelListUpdateUseCase newMiguTvChannelListUpdateUseCase(
      MiguTvChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new MiguTvChannelListUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static MiguTvChannelListUpdateUseCase provideInstance(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Each of the three providers is read once per instance, in constructor-argument order. The
    // transformer provider is not read until the instance exists.
    MiguTvChannelListUpdateUseCase instance = new MiguTvChannelListUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Injection after construction. If this step is skipped, setTransformers is never called on
    // this instance.
    MiguTvChannelListUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
