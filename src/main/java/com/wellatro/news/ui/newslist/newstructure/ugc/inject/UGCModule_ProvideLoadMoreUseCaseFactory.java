/*
 * Builds the load-more use case for the UGC screen by taking a repository, an IO scheduler and a
 * UI scheduler from their providers and handing them to UGCModule.provideLoadMoreUseCase.
 * Instances come from get or the static provideInstance, and create is a static shorthand for the
 * constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class UGCModule_ProvideLoadMoreUseCaseFactory implements Factory<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final UGCModule module;

  /**
   * Providers are held instead of values, so the repository and schedulers are resolved only when
   * get is called.
   */
  private final Provider<UGCListRepository> repositoryProvider;

  /**
   * The IO and UI providers share the type Provider<Scheduler>, so their order in the constructor
   * and in create decides which scheduler becomes sio and which becomes sui.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UGCModule_ProvideLoadMoreUseCaseFactory(UGCModule module,
      Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      UGCModule module, Provider<UGCListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Each call reads all three providers anew and calls the module again, so this class keeps no
    // instance between calls.
    return proxyProvideLoadMoreUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static UGCModule_ProvideLoadMoreUseCaseFactory create(UGCModule module,
      Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UGCModule_ProvideLoadMoreUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideLoadMoreUseCase(
      UGCModule instance, UGCListRepository repository, Scheduler sio, Scheduler sui) {
    // The module result is passed through NonNullChecker.checkNotNull before it is returned.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCase(repository, sio, sui), "Cannot return null from a non-@Nullable @Provides method");
  }
}
