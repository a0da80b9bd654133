/*
 * Dagger factory for ThemeDiscoverListLoadMoreUseCase. It keeps four providers: the repository,
 * the IO and UI schedulers, and the load-more transformer set. On each get it constructs a new use
 * case from the first three, then injects the transformer set through the members injector. A use
 * case from provideInstance is therefore complete. One from newThemeDiscoverListLoadMoreUseCase
 * has no transformers until injectSetTransformers or injectMembers is called on it.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeDiscoverListLoadMoreUseCase_Factory implements Factory<ThemeDiscoverListLoadMoreUseCase> {
  private final Provider<ThemeDiscoverListItemRepository> repositoryProvider;

  /**
   * The two Scheduler providers share a type and are told apart only by position: the first is
   * passed as threadScheduler and the second as postThreadScheduler, so swapping them would swap
   * the schedulers.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider;

  public ThemeDiscoverListLoadMoreUseCase_Factory(
      Provider<ThemeDiscoverListItemRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static ThemeDiscoverListLoadMoreUseCase_Factory create(
      Provider<ThemeDiscoverListItemRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider) {
    return new ThemeDiscoverListLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructor only, with method injection skipped, so the caller must set the transformers
   * itself.
   */
  public static ThemeDiscoverListLoadMoreUseCase newThemeDiscoverListLoadMoreUseCase(
      ThemeDiscoverListItemRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ThemeDiscoverListLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ThemeDiscoverListLoadMoreUseCase provideInstance(
      Provider<ThemeDiscoverListItemRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> observableTransformersProvider) {
    // The instance must exist before setTransformers can be called on it, so the transformer set
    // is resolved only after the three constructor dependencies.
    ThemeDiscoverListLoadMoreUseCase instance = new ThemeDiscoverListLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    ThemeDiscoverListLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public ThemeDiscoverListLoadMoreUseCase get() {
    // Every call makes a new use case and reads each provider again.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
