/*
 * Supplies the load-more use case for the test ad list through the module's
 * provideLoadMoreUseCase. The constructor stores the module and the providers for the repository
 * and the two schedulers. Each get resolves all three providers in repository, IO, UI order and
 * passes the values to the module method. A null result is rejected with a NullPointerException
 * instead of entering the graph. The static methods expose the same steps for callers who already
 * hold the module or the resolved values.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TestAdModule_ProvideLoadMoreUseCaseFactory implements Factory<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final TestAdModule module;

  private final Provider<TestingAdListRepository> repositoryProvider;

  /**
   * The IO and UI scheduler providers share one type, so only their position in the constructor
   * keeps them apart. Swapping the arguments would pass each scheduler in the other's place with
   * no type error.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TestAdModule_ProvideLoadMoreUseCaseFactory(TestAdModule module,
      Provider<TestingAdListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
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
      TestAdModule module, Provider<TestingAdListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return proxyProvideLoadMoreUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TestAdModule_ProvideLoadMoreUseCaseFactory create(TestAdModule module,
      Provider<TestingAdListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TestAdModule_ProvideLoadMoreUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideLoadMoreUseCase(
      TestAdModule instance, TestingAdListRepository repository, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideLoadMoreUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
