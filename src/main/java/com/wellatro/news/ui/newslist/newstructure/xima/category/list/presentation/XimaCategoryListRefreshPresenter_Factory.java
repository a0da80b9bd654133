/*
 * Creates XimaCategoryListRefreshPresenter instances for Dagger from providers of the refresh and
 * load-more use cases. get() goes through provideInstance, which takes one value from each
 * provider and calls the presenter's constructor, so each get() builds a new presenter. create()
 * wraps the two providers in a factory, and newXimaCategoryListRefreshPresenter builds a presenter
 * from use cases the caller already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds only the two providers and no instance, so one factory can serve any number of get()
 * calls.
 */
public final class XimaCategoryListRefreshPresenter_Factory implements Factory<XimaCategoryListRefreshPresenter> {
  private final Provider<XimaCategoryListRefreshUseCase> refreshUseCaseProvider;

  private final Provider<XimaCategoryListLoadMoreUseCase> loadMoreUseCaseProvider;

  public XimaCategoryListRefreshPresenter_Factory(
      Provider<XimaCategoryListRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaCategoryListLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public XimaCategoryListRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaCategoryListRefreshPresenter_Factory create(
      Provider<XimaCategoryListRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaCategoryListLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new XimaCategoryListRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaCategoryListRefreshPresenter newXimaCategoryListRefreshPresenter(
      XimaCategoryListRefreshUseCase refreshUseCase,
      XimaCategoryListLoadMoreUseCase loadMoreUseCase) {
    return new XimaCategoryListRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }

  public static XimaCategoryListRefreshPresenter provideInstance(
      Provider<XimaCategoryListRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaCategoryListLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Both providers are asked on every call, so whether the use cases are shared or new is
    // decided by the providers.
    return new XimaCategoryListRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }
}
