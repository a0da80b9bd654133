/*
 * Builds XimaCategoryAllRefreshPresenter instances for Dagger from two providers, one for the
 * refresh use case and one for the load-more use case. get() delegates to provideInstance, which
 * reads one value from each provider and calls the presenter constructor.
 * newXimaCategoryAllRefreshPresenter does the same with use cases the caller already holds, and
 * create wraps two providers in a new factory.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllRefreshPresenter_Factory implements Factory<XimaCategoryAllRefreshPresenter> {
  private final Provider<XimaCategoryAllRefreshUseCase> refreshUseCaseProvider;

  private final Provider<XimaCategoryAllLoadMoreUseCase> loadMoreUseCaseProvider;

  public XimaCategoryAllRefreshPresenter_Factory(
      Provider<XimaCategoryAllRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaCategoryAllLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public XimaCategoryAllRefreshPresenter get() {
    // The factory keeps no presenter, so every get() constructs a new one.
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaCategoryAllRefreshPresenter_Factory create(
      Provider<XimaCategoryAllRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaCategoryAllLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new XimaCategoryAllRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaCategoryAllRefreshPresenter provideInstance(
      Provider<XimaCategoryAllRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaCategoryAllLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Providers are read in constructor order, refresh use case first and then load-more, matching
    // the presenter's parameter order.
    return new XimaCategoryAllRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  public static XimaCategoryAllRefreshPresenter newXimaCategoryAllRefreshPresenter(
      XimaCategoryAllRefreshUseCase ximaCategoryAllRefreshUseCase,
      XimaCategoryAllLoadMoreUseCase ximaCategoryAllLoadMoreUseCase) {
    // Skips the providers for callers that already hold both use cases.
    return new XimaCategoryAllRefreshPresenter(ximaCategoryAllRefreshUseCase, ximaCategoryAllLoadMoreUseCase);
  }
}
