/*
 * A Dagger factory that builds a new VerticalPresenter each time get() is called. It holds four
 * providers, not instances, and asks each one for its value only at that moment. create() is a
 * static shortcut for the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VerticalPresenter from the page data, its refresh presenter and the ref-count use cases.
 */
public final class VerticalPresenter_Factory implements Factory<VerticalPresenter> {
  /**
   * Kept as providers so each dependency is resolved lazily inside get(); a provider that is
   * scoped returns a shared instance and an unscoped one returns a fresh instance.
   */
  private final Provider<VerticalData> verticalDataProvider;

  private final Provider<VerticalRefreshPresenter> refreshPresenterProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  public VerticalPresenter_Factory(Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    this.verticalDataProvider = verticalDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
  }

  /**
   * Does not cache: two calls build two presenters, each calling every provider's get() once.
   */
  @Override
  public VerticalPresenter get() {
    // The argument order must match VerticalPresenter's constructor: data, refresh presenter, then
    // the increase and decrease ref-count use cases.
    return new VerticalPresenter(verticalDataProvider.get(), refreshPresenterProvider.get(),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
  }

  public static VerticalPresenter_Factory create(Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
    return new VerticalPresenter_Factory(verticalDataProvider, refreshPresenterProvider,
        increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
  }
}
