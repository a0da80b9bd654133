/*
 * Builds the refresh use case for injection. It takes a TestingNewsListRepository and the IO and
 * UI schedulers from providers and passes them to TestModule.provideRefreshUseCase, which attaches
 * a ProcessCardListTransformer. get delegates to provideInstance, which resolves the three
 * providers, and then to proxyProvideRefreshUseCase, which checks the module's result with
 * NonNullChecker. The factory mirrors the load-more one except for the use-case class it returns.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import unnamed.RefreshUseCase;
import unnamed.BaseRequest;
import javax.inject.Provider;
import unnamed.AdCardListResponse;

public final class TestModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final TestModule module;

  /**
   * Asked again on every get call. Whether the repository is shared across calls is decided by
   * whoever supplies this provider.
   */
  private final Provider<TestingNewsListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TestModule_ProvideRefreshUseCaseFactory(TestModule module,
      Provider<TestingNewsListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  public static TestModule_ProvideRefreshUseCaseFactory create(TestModule module,
      Provider<TestingNewsListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TestModule_ProvideRefreshUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      TestModule module, Provider<TestingNewsListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The IO and UI schedulers share one type, so their order here is the only thing that matches
    // them to provideRefreshUseCase's parameters. IO comes first, UI second.
    return proxyProvideRefreshUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideRefreshUseCase(
      TestModule instance, TestingNewsListRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // Public and static, so a caller holding ready values can reach the module method without
    // providers.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
