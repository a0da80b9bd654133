package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import unnamed.b34;
import unnamed.n44;

/**
 * Builds a BoilPointListUpdateUseCase from four providers. Each get() creates a fresh instance;
 * any scoping is applied by whoever wraps this factory.
 */
public final class BoilPointListUpdateUseCase_Factory implements b34<BoilPointListUpdateUseCase> {
  private final n44<BoilPointListRepository> repositoryProvider;

  private final n44<Scheduler> threadSchedulerProvider;

  private final n44<Scheduler> postThreadSchedulerProvider;

  private final n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public BoilPointListUpdateUseCase_Factory(
      n44<BoilPointListRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider,
      n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public BoilPointListUpdateUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static entry point; it only stores the providers and resolves nothing until get() is called.
   */
  public static BoilPointListUpdateUseCase_Factory create(
      n44<BoilPointListRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider,
      n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new BoilPointListUpdateUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Builds the use case from plain values without the transformer set. Callers must call
   * setTransformers themselves.
   */
  public static BoilPointListUpdateUseCase newBoilPointListUpdateUseCase(
      BoilPointListRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new BoilPointListUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static BoilPointListUpdateUseCase provideInstance(
      n44<BoilPointListRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider,
      n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    // Constructor arguments are resolved first, then the transformer set is injected by setter.
    // The instance is not complete until setTransformers has run.
    BoilPointListUpdateUseCase instance =
        new BoilPointListUpdateUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Field injection must follow construction, because the transformer set is not a constructor
    // parameter. Skipping this step leaves the use case without its transformers.
    BoilPointListUpdateUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
