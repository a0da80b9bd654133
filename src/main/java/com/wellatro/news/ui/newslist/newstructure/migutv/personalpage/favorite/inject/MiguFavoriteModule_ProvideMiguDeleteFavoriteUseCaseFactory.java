/*
 * Builds a MiguDeleteFavoriteUseCase through MiguFavoriteModule. create stores the module and
 * three providers. Each get resolves the repository, IO scheduler and UI scheduler providers at
 * that moment and passes the values to the module's provideMiguDeleteFavoriteUseCase. The result
 * is then handed to NonNullChecker.checkNotNull. The providers are read in the order repository,
 * IO, UI, matching the module method's parameters.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class MiguFavoriteModule_ProvideMiguDeleteFavoriteUseCaseFactory implements Factory<MiguDeleteFavoriteUseCase> {
  private final MiguFavoriteModule module;

  /**
   * Providers rather than values are held, so dependencies are resolved only when get runs, after
   * the component has finished wiring them.
   */
  private final Provider<MiguFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MiguFavoriteModule_ProvideMiguDeleteFavoriteUseCaseFactory(MiguFavoriteModule module,
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * With no caching here, two get calls would build two use cases; the component wraps this
   * factory in DoubleCheck to keep one.
   */
  @Override
  public MiguDeleteFavoriteUseCase get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MiguDeleteFavoriteUseCase provideInstance(MiguFavoriteModule module,
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return proxyProvideMiguDeleteFavoriteUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static MiguFavoriteModule_ProvideMiguDeleteFavoriteUseCaseFactory create(
      MiguFavoriteModule module, Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MiguFavoriteModule_ProvideMiguDeleteFavoriteUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Static entry point for callers that already hold resolved values; it applies the same null
   * check as the provider path.
   */
  public static MiguDeleteFavoriteUseCase proxyProvideMiguDeleteFavoriteUseCase(
      MiguFavoriteModule instance, MiguFavoriteRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return NonNullChecker.checkNotNull(instance.provideMiguDeleteFavoriteUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
