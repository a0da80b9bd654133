/*
 * Dagger factory for TestOppoListPresenter, built from a single provider for the RefreshPresenter.
 * get() and provideInstance pull one value from that provider and construct a new presenter each
 * time, and newTestOppoListPresenter accepts the value directly.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestOppoListPresenter_Factory implements Factory<TestOppoListPresenter> {
  /**
   * The only dependency the presenter needs; it is queried once per presenter built.
   */
  private final Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider;

  public TestOppoListPresenter_Factory(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public TestOppoListPresenter get() {
    // Builds a new presenter on every call; sharing one instance depends on scoping outside this
    // factory.
    return provideInstance(refreshPresenterProvider);
  }

  public static TestOppoListPresenter_Factory create(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider) {
    // Stores the provider without calling it.
    return new TestOppoListPresenter_Factory(refreshPresenterProvider);
  }

  public static TestOppoListPresenter provideInstance(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider) {
    // Pulls the current RefreshPresenter from the provider and passes it to the constructor.
    return new TestOppoListPresenter(refreshPresenterProvider.get());
  }

  public static TestOppoListPresenter newTestOppoListPresenter(
      RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter) {
    // Skips the provider for callers that already hold the RefreshPresenter.
    return new TestOppoListPresenter(refreshPresenter);
  }
}
