/*
 * Builds the load-more BaseUseCase for injection. It pulls a TestingNewsListRepository and the IO
 * and UI schedulers from their providers and hands them to TestModule.provideLoadMoreUseCase. get
 * goes through provideInstance, which resolves each provider once per call, and then through
 * proxyProvideLoadMoreUseCase, which checks the module's result with NonNullChecker.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import unnamed.BaseUseCase;
import unnamed.BaseRequest;
import javax.inject.Provider;
import unnamed.AdCardListResponse;

public final class TestModule_ProvideLoadMoreUseCaseFactory implements Factory<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final TestModule module;

  /**
   * Providers are stored instead of values, so each get call asks them again. Whether that gives
   * the same instance each time depends on how each provider behaves.
   */
  private final Provider<TestingNewsListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TestModule_ProvideLoadMoreUseCaseFactory(TestModule module,
      Provider<TestingNewsListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  public static TestModule_ProvideLoadMoreUseCaseFactory create(TestModule module,
      Provider<TestingNewsListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TestModule_ProvideLoadMoreUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      TestModule module, Provider<TestingNewsListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Both schedulers have the type Scheduler, so only their position tells them apart. IO comes
    // first and UI second, as provideLoadMoreUseCase expects; swapping them would still compile.
    return proxyProvideLoadMoreUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideLoadMoreUseCase(
      TestModule instance, TestingNewsListRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // Public and static, so code that already holds the repository and schedulers can call the
    // module method directly without providers.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
