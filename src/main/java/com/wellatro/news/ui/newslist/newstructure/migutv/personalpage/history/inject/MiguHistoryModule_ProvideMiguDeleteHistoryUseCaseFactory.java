/*
 * Adapts provideMiguDeleteHistoryUseCase to a Factory that, on each get, reads the repository and
 * both scheduler providers and passes the results to the module method. Providers are stored, not
 * resolved, at construction, so create can run before any dependency exists; the component wraps
 * this factory in DoubleCheck so the use case is built once.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory implements Factory<MiguDeleteHistoryUseCase> {
  private final MiguHistoryModule module;

  private final Provider<MiguHistoryRepository> repositoryProvider;

  /**
   * Both schedulers share one type, so only argument position tells them apart: the second
   * provider is passed on as ioScheduler and the third as uiScheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory(MiguHistoryModule module,
      Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MiguDeleteHistoryUseCase get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MiguDeleteHistoryUseCase provideInstance(MiguHistoryModule module,
      Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Resolves the repository, then the IO scheduler, then the UI scheduler, so a failure building
    // any of them surfaces before the module method runs.
    return proxyProvideMiguDeleteHistoryUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory create(MiguHistoryModule module,
      Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MiguDeleteHistoryUseCase proxyProvideMiguDeleteHistoryUseCase(
      MiguHistoryModule instance, MiguHistoryRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // A null result from the module method becomes a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(instance.provideMiguDeleteHistoryUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
