/*
 * Builds VerticalNavigationRefreshPresenter instances for injection from a provider of the refresh
 * use case. get routes through provideInstance, which reads the provider once per call and passes
 * the use case to the constructor. create wraps a provider in a factory, and
 * newVerticalNavigationRefreshPresenter builds directly from a use case in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationRefreshPresenter_Factory
    implements Factory<VerticalNavigationRefreshPresenter> {
  private final Provider<VerticalNavigationRefreshUseCase> refreshUseCaseProvider;

  public VerticalNavigationRefreshPresenter_Factory(
      Provider<VerticalNavigationRefreshUseCase> refreshUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public VerticalNavigationRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider);
  }

  public static VerticalNavigationRefreshPresenter_Factory create(
      Provider<VerticalNavigationRefreshUseCase> refreshUseCaseProvider) {
    return new VerticalNavigationRefreshPresenter_Factory(refreshUseCaseProvider);
  }

  public static VerticalNavigationRefreshPresenter provideInstance(
      Provider<VerticalNavigationRefreshUseCase> refreshUseCaseProvider) {
    // No instance is kept here, so each call yields a new presenter even though the class carries
    // @RefreshScope; any sharing depends on what wraps this factory.
    return new VerticalNavigationRefreshPresenter(refreshUseCaseProvider.get());
  }

  public static VerticalNavigationRefreshPresenter newVerticalNavigationRefreshPresenter(
      VerticalNavigationRefreshUseCase vnruc) {
    return new VerticalNavigationRefreshPresenter(vnruc);
  }
}
