/*
 * Builds a DNRListUpdateUseCase from four providers. The repository and the two schedulers are
 * fetched and passed to the constructor. The transformer set is fetched afterwards and handed over
 * through DNRListUpdateUseCase_MembersInjector.injectSetTransformers. get delegates to the static
 * provideInstance, so the instance path and static callers share one order: construct first, then
 * inject through the setter. Nothing is cached here, and each get call pulls fresh values from
 * every provider and returns a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListUpdateUseCase_Factory
    implements Factory<DNRListUpdateUseCase> {
  private final Provider<DNRListListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the update-use-case transformer set. It is not a constructor argument and reaches the
   * use case only through setTransformers after construction.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public DNRListUpdateUseCase_Factory(Provider<DNRListListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public DNRListUpdateUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Static counterpart of the constructor. It only stores the providers and calls none of them, so
   * no dependency is created until get runs.
   */
  public static DNRListUpdateUseCase_Factory create(
      Provider<DNRListListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new DNRListUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds the use case without its transformers. A caller using this directly must then call
   * setTransformers itself, as provideInstance does.
   */
  public static DNRListUpdateUseCase newDNRListUpdateUseCase(
      DNRListListRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new DNRListUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DNRListUpdateUseCase provideInstance(
      Provider<DNRListListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Provider arguments are evaluated left to right, so the repository is obtained before either
    // scheduler.
    DNRListUpdateUseCase instance = newDNRListUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Has to come after construction, because the set is applied through a setter on the finished
    // object. Until this line runs, the instance has not been given its transformer set.
    DNRListUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
