/*
 * Builds the refresh use case for the UGC screen from the same three inputs as the load-more use
 * case: a UGCListRepository, an IO scheduler and a UI scheduler, each taken from a provider. get
 * and the static provideInstance both end in proxyProvideRefreshUseCase, which calls
 * UGCModule.provideRefreshUseCase.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class UGCModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final UGCModule module;

  /**
   * Resolved lazily on each get call, not at construction.
   */
  private final Provider<UGCListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Both scheduler providers have the same type, so callers of the constructor and of create must
   * pass IO before UI.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public UGCModule_ProvideRefreshUseCaseFactory(UGCModule module,
      Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
    // Nothing is stored between calls, so each call yields whatever the module builds from the
    // providers' current values.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      UGCModule module, Provider<UGCListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The providers are read in the order repository, IO, UI, matching the module method's
    // parameters.
    return proxyProvideRefreshUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static UGCModule_ProvideRefreshUseCaseFactory create(UGCModule module,
      Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UGCModule_ProvideRefreshUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideRefreshUseCase(
      UGCModule instance, UGCListRepository repository, Scheduler sio, Scheduler sui) {
    // The use case is passed through NonNullChecker.checkNotNull before it is returned.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCase(repository, sio, sui), "Cannot return null from a non-@Nullable @Provides method");
  }
}
