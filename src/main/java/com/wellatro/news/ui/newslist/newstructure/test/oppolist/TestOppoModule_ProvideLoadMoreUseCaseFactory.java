/*
 * Dagger factory for the load-more BaseUseCase declared in TestOppoModule. get() pulls the
 * repository and both schedulers from their providers, calls the module's provideLoadMoreUseCase
 * with them, and passes the result through NonNullChecker.check. No value is kept between calls,
 * so each call leads to a new module call.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class TestOppoModule_ProvideLoadMoreUseCaseFactory implements Factory<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  /**
   * Module whose provideLoadMoreUseCase builds the use case.
   */
  private final TestOppoModule module;

  /**
   * Source of the repository the use case reads cards from.
   */
  private final Provider<TestingOppoListRepository> repositoryProvider;

  /**
   * The two scheduler providers are not told apart by type; the caller decides which is the IO and
   * which is the UI scheduler by argument order.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TestOppoModule_ProvideLoadMoreUseCaseFactory(
      TestOppoModule module, Provider<TestingOppoListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> get() {
    // Forwards the stored module and providers unchanged.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static TestOppoModule_ProvideLoadMoreUseCaseFactory create(
      TestOppoModule module, Provider<TestingOppoListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Stores the arguments in the same order they are later passed to the module method.
    return new TestOppoModule_ProvideLoadMoreUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      TestOppoModule module, Provider<TestingOppoListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Each provider is queried once per call, in the order repository, IO scheduler, UI scheduler.
    return proxyProvideLoadMoreUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideLoadMoreUseCase(
      TestOppoModule instance, TestingOppoListRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
    // The module method returns a new use case on each call, already given its
    // ProcessCardListTransformer.
    return NonNullChecker.check(
        instance.provideLoadMoreUseCase(repository, ioScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
