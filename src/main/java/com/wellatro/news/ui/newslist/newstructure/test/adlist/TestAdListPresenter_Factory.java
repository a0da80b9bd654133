/*
 * Builds TestAdListPresenter instances from a provider of the RefreshPresenter. get delegates to
 * provideInstance, which reads the provider once per call and passes the result to the
 * constructor, so every get creates a new presenter object. Any reuse comes from the surrounding
 * component's scoping, not from this class. newTestAdListPresenter does the same from a
 * RefreshPresenter the caller has already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestAdListPresenter_Factory implements Factory<TestAdListPresenter> {
  private final Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider;

  public TestAdListPresenter_Factory(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  public static TestAdListPresenter_Factory create(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider) {
    return new TestAdListPresenter_Factory(refreshPresenterProvider);
  }

  public static TestAdListPresenter newTestAdListPresenter(
      RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter) {
    return new TestAdListPresenter(refreshPresenter);
  }

  @Override
  public TestAdListPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static TestAdListPresenter provideInstance(
      Provider<RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>>> refreshPresenterProvider) {
    return new TestAdListPresenter(refreshPresenterProvider.get());
  }
}
