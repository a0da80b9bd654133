/*
 * Dagger factory that builds a TestNewsListPresenter from a provider for the RefreshPresenter and
 * a provider for RefreshData. get() and provideInstance pull one value from each provider and
 * construct a new presenter on every call, while newTestNewsListPresenter takes the two values
 * directly.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestNewsListPresenter_Factory implements Factory<TestNewsListPresenter> {
  /**
   * Provider of the loader the new presenter subscribes to in its constructor.
   */
  private final Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider;

  private final Provider<RefreshData> refreshDataProvider;

  public TestNewsListPresenter_Factory(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider, Provider<RefreshData> refreshDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.refreshDataProvider = refreshDataProvider;
  }

  @Override
  public TestNewsListPresenter get() {
    // Each call creates a fresh presenter; any reuse of one instance must come from scoping
    // outside this factory.
    return provideInstance(refreshPresenterProvider, refreshDataProvider);
  }

  public static TestNewsListPresenter_Factory create(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider, Provider<RefreshData> refreshDataProvider) {
    // Only stores the providers; nothing is fetched from them until get() runs.
    return new TestNewsListPresenter_Factory(refreshPresenterProvider, refreshDataProvider);
  }

  public static TestNewsListPresenter provideInstance(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider, Provider<RefreshData> refreshDataProvider) {
    // Both providers are queried in argument order, refreshPresenter first, then refreshData.
    return new TestNewsListPresenter(refreshPresenterProvider.get(), refreshDataProvider.get());
  }

  public static TestNewsListPresenter newTestNewsListPresenter(
      RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter, RefreshData refreshData) {
    // Skips the providers for callers that already hold both dependencies.
    return new TestNewsListPresenter(refreshPresenter, refreshData);
  }
}
