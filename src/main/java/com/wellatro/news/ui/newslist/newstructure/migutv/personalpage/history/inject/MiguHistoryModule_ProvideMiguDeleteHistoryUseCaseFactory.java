package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;

import io.reactivex.Scheduler;

import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

/**
 * Defers building the delete use case until get(). The repository and both schedulers are pulled
 * from their providers at that moment, not when the factory is created.
 */
public final class MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory implements b34<MiguDeleteHistoryUseCase> {
  private final MiguHistoryModule module;

  private final n44<MiguHistoryRepository> repositoryProvider;

  private final n44<Scheduler> ioSchedulerProvider;

  private final n44<Scheduler> uiSchedulerProvider;

  public MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory(MiguHistoryModule module,
      n44<MiguHistoryRepository> repositoryProvider, n44<Scheduler> ioSchedulerProvider,
      n44<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MiguDeleteHistoryUseCase get() {
    // Values are fetched fresh through the providers on every call. Whether they repeat depends on
    // how the component wrapped each provider.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MiguDeleteHistoryUseCase provideInstance(MiguHistoryModule module,
      n44<MiguHistoryRepository> repositoryProvider, n44<Scheduler> ioSchedulerProvider,
      n44<Scheduler> uiSchedulerProvider) {
    // The argument order is repository, IO, then UI, matching the module method. Swapping the two
    // Scheduler providers would compile but invert the threads.
    return proxyProvideMiguDeleteHistoryUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory create(MiguHistoryModule module,
      n44<MiguHistoryRepository> repositoryProvider, n44<Scheduler> ioSchedulerProvider,
      n44<Scheduler> uiSchedulerProvider) {
    return new MiguHistoryModule_ProvideMiguDeleteHistoryUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MiguDeleteHistoryUseCase proxyProvideMiguDeleteHistoryUseCase(
      MiguHistoryModule instance, MiguHistoryRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return d34.b(instance.provideMiguDeleteHistoryUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
