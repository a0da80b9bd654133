/*
 * Builds the RefreshPresenter for injection from three dependencies drawn from providers: the
 * cache-read use case, the refresh use case and the load-more BaseUseCase. get hands the providers
 * to provideInstance, which calls get on each provider once and passes the values on to
 * proxyProvideRefreshPresenter. That method calls TestModule.provideRefreshPresenter and checks
 * the result with NonNullChecker.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;
import unnamed.BaseRequest;
import javax.inject.Provider;
import unnamed.AdCardListResponse;

public final class TestModule_ProvideRefreshPresenterFactory implements Factory<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final TestModule module;

  /**
   * Providers are stored instead of ready use cases. The dependencies are therefore resolved only
   * when get runs, not when the factory is built.
   */
  private final Provider<ReadCardCacheUseCase> readCacheUseCaseProvider;

  private final Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider;

  public TestModule_ProvideRefreshPresenterFactory(TestModule module,
      Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
      Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider,
      Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
    this.module = module;
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  public static TestModule_ProvideRefreshPresenterFactory create(TestModule module,
      Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
      Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider,
      Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
    return new TestModule_ProvideRefreshPresenterFactory(module, readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      TestModule module, Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
      Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider,
      Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
    // Java evaluates arguments left to right, so the providers are asked in the order read-cache,
    // refresh, load-more. If one of them throws, the later ones are not asked.
    return proxyProvideRefreshPresenter(module, readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  public static RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideRefreshPresenter(
      TestModule instance, ReadCardCacheUseCase readCacheUseCase,
      RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase,
      BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase) {
    // Public and static, so code that already holds the three use cases can build the presenter
    // without going through providers.
    return NonNullChecker.checkNotNull(instance.provideRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> get() {
    return provideInstance(module, readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider);
  }
}
