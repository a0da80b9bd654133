/*
 * Supplies the RefreshPresenter for the test ad list. It holds the module plus providers for the
 * cache-read, refresh and load-more use cases. Each get resolves these in that order and hands the
 * three values to the module's provideRefreshPresenter. The result is checked for null before it
 * is returned.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class TestAdModule_ProvideRefreshPresenterFactory implements Factory<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> {
  private final TestAdModule module;

  /**
   * The cache-read use case comes from elsewhere in the graph, since the module declares no
   * provider for ReadCardCacheUseCase.
   */
  private final Provider<ReadCardCacheUseCase> readCacheUseCaseProvider;

  private final Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider;

  public TestAdModule_ProvideRefreshPresenterFactory(TestAdModule module,
      Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
      Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider,
      Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
    this.module = module;
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> get() {
    return provideInstance(module, readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> provideInstance(
      TestAdModule module, Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
      Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider,
      Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
    // All three get calls run before the module method, so a failure in any provider surfaces here
    // before a presenter exists. Each call may build a new use case or return a scoped one.
    return proxyProvideRefreshPresenter(module, readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  public static TestAdModule_ProvideRefreshPresenterFactory create(TestAdModule module,
      Provider<ReadCardCacheUseCase> readCacheUseCaseProvider,
      Provider<RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>>> refreshUseCaseProvider,
      Provider<BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider) {
    return new TestAdModule_ProvideRefreshPresenterFactory(module, readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> proxyProvideRefreshPresenter(
      TestAdModule instance, ReadCardCacheUseCase readCacheUseCase,
      RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase,
      BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so the presenter handed on is never null.
    return Preconditions.checkNotNull(instance.provideRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
