/*
 * Builds XimaPaidRefreshPresenter instances for injection, either from a provider of
 * XimaPaidRefreshUseCase or directly from a use case through newXimaPaidRefreshPresenter. get()
 * forwards to provideInstance, which asks the provider for a use case on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPaidRefreshPresenter_Factory implements Factory<XimaPaidRefreshPresenter> {
  private final Provider<XimaPaidRefreshUseCase> refreshUseCaseProvider;

  /**
   * Stores the provider without calling it, so no use case is obtained until get() runs.
   */
  public XimaPaidRefreshPresenter_Factory(
      Provider<XimaPaidRefreshUseCase> refreshUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public XimaPaidRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider);
  }

  public static XimaPaidRefreshPresenter_Factory create(
      Provider<XimaPaidRefreshUseCase> refreshUseCaseProvider) {
    return new XimaPaidRefreshPresenter_Factory(refreshUseCaseProvider);
  }

  public static XimaPaidRefreshPresenter provideInstance(
      Provider<XimaPaidRefreshUseCase> refreshUseCaseProvider) {
    return new XimaPaidRefreshPresenter(refreshUseCaseProvider.get());
  }

  public static XimaPaidRefreshPresenter newXimaPaidRefreshPresenter(
      XimaPaidRefreshUseCase refreshUseCase) {
    return new XimaPaidRefreshPresenter(refreshUseCase);
  }
}
