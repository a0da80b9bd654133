/*
 * Dagger factory that builds a ReadingHistoryPresenter around a ReadingHistoryRefreshPresenter.
 * create wraps the provider, and each get call goes through provideInstance, which resolves the
 * provider and constructs a new presenter. newReadingHistoryPresenter skips providers for callers
 * that already hold a refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryPresenter_Factory implements Factory<ReadingHistoryPresenter> {
  private final Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider;

  public ReadingHistoryPresenter_Factory(
      Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public ReadingHistoryPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static ReadingHistoryPresenter provideInstance(
      Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    // The provider is queried here, not when the factory is created, so each presenter receives
    // whatever instance the provider returns at build time.
    return new ReadingHistoryPresenter(refreshPresenterProvider.get());
  }

  public static ReadingHistoryPresenter_Factory create(
      Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    return new ReadingHistoryPresenter_Factory(refreshPresenterProvider);
  }

  public static ReadingHistoryPresenter newReadingHistoryPresenter(
      ReadingHistoryRefreshPresenter refreshPresenter) {
    return new ReadingHistoryPresenter(refreshPresenter);
  }
}
