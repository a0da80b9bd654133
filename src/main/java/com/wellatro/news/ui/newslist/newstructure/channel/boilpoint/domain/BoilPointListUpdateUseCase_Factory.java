/*
 * Builds BoilPointListUpdateUseCase instances for Dagger from four providers: a repository, a
 * thread scheduler, a post-thread scheduler and a set of card-update-request transformers. Each
 * get() call goes through provideInstance. That method pulls a value from every provider, passes
 * the first three to the constructor and then hands the transformer set to
 * BoilPointListUpdateUseCase_MembersInjector, so the set reaches the use case through a setter
 * after construction. create only wraps the four providers. newBoilPointListUpdateUseCase builds
 * an instance from plain values and skips the transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointListUpdateUseCase_Factory implements Factory<BoilPointListUpdateUseCase> {
  private final Provider<BoilPointListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Read only after the constructor has run, because the transformer set is injected through a
   * setter rather than a constructor argument.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public BoilPointListUpdateUseCase_Factory(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public BoilPointListUpdateUseCase get() {
    // Nothing is cached here, so every get() builds a new use case and queries all four providers
    // again.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  public static BoilPointListUpdateUseCase_Factory create(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new BoilPointListUpdateUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Does not call setTransformers, so an instance built here lacks the injected transformer set
   * until something supplies it separately.
   */
  public static BoilPointListUpdateUseCase newBoilPointListUpdateUseCase(
      BoilPointListRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new BoilPointListUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static BoilPointListUpdateUseCase provideInstance(
      Provider<BoilPointListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    // The three providers are queried in constructor-argument order: repository, thread scheduler,
    // then post-thread scheduler.
    BoilPointListUpdateUseCase instance =
        new BoilPointListUpdateUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Setter injection must come after construction and before the instance is returned, so
    // callers never receive a use case without its transformer set.
    BoilPointListUpdateUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
