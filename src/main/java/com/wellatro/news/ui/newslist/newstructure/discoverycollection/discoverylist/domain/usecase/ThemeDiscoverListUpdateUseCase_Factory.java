/*
 * Builds ThemeDiscoverListUpdateUseCase instances from four providers. get() hands the providers
 * to provideInstance. That method constructs the use case from the repository and both schedulers,
 * then passes the transformer set through the members injector's setter. Every get() call reads
 * each provider again and returns a newly constructed use case. The construct-then-inject order is
 * fixed, because setTransformers needs an existing instance.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeDiscoverListUpdateUseCase_Factory implements Factory<ThemeDiscoverListUpdateUseCase> {
  /**
   * Supplies the repository passed as the first constructor argument.
   */
  private final Provider<ThemeDiscoverListItemRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the update transformer set. It is read only after the use case exists, never by the
   * constructor.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() runs.
   */
  public ThemeDiscoverListUpdateUseCase_Factory(
      Provider<ThemeDiscoverListItemRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * A static equivalent of the constructor that takes the same four providers in the same order.
   */
  public static ThemeDiscoverListUpdateUseCase_Factory create(
      Provider<ThemeDiscoverListItemRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<
              Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase
        .ThemeDiscoverListUpdateUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds the use case from values that are already resolved, without calling setTransformers. An
   * instance made here has no transformer set until something injects one. scheduler is the work
   * scheduler and scheduler1 the post-thread one, matching the constructor order.
   */
  public static ThemeDiscoverListUpdateUseCase newThemeDiscoverListUpdateUseCase(
      ThemeDiscoverListItemRepository repository, Scheduler scheduler, Scheduler scheduler1) {
    return new com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.
        ThemeDiscoverListUpdateUseCase(repository, scheduler, scheduler1);
  }

  @Override
  public ThemeDiscoverListUpdateUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * For example, with providers R, S1, S2 and T, the result is new use case (R.get(), S1.get(),
   * S2.get()), followed by setTransformers(T.get()).
   */
  public static ThemeDiscoverListUpdateUseCase provideInstance(
      Provider<ThemeDiscoverListItemRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    // The schedulers are read in field order. The threadSchedulerProvider value becomes the @IO
    // argument and the postThreadSchedulerProvider value the @UI argument.
    ThemeDiscoverListUpdateUseCase instance = new ThemeDiscoverListUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // This runs after construction, so the base class constructor cannot rely on transformers
    // already being present.
    ThemeDiscoverListUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
