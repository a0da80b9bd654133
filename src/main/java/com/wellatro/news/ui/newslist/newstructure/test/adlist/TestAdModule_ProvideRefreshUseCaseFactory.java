/*
 * Supplies the refresh use case for the test ad list by calling the module's
 * provideRefreshUseCase. It keeps the module and the providers for the repository and the IO and
 * UI schedulers. Every get resolves the three providers and passes their values on. A null use
 * case throws a NullPointerException instead of entering the graph. The module method builds a new
 * use case each time it runs, so any sharing comes from the component's scoping, not from this
 * class.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class TestAdModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final TestAdModule module;

  private final Provider<TestingAdListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Both scheduler providers have the same type, so the constructor's argument order alone decides
   * which one is IO and which is UI.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public TestAdModule_ProvideRefreshUseCaseFactory(TestAdModule module,
      Provider<TestingAdListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      TestAdModule module, Provider<TestingAdListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Resolution order is repository, IO scheduler, UI scheduler, matching the parameter order of
    // the module method.
    return proxyProvideRefreshUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TestAdModule_ProvideRefreshUseCaseFactory create(TestAdModule module,
      Provider<TestingAdListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TestAdModule_ProvideRefreshUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideRefreshUseCase(
      TestAdModule instance, TestingAdListRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideRefreshUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
