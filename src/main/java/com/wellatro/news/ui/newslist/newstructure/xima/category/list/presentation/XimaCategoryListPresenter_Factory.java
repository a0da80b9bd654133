/*
 * Dagger factory for the presenter. Each get() takes a refresh presenter and the category id
 * string from providers and builds a new presenter. Its constructor then creates the request from
 * that id and registers itself as the refresh presenter's listener. newXimaCategoryListPresenter
 * does the same with values already at hand.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListPresenter_Factory implements Factory<XimaCategoryListPresenter> {
  private final Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider;

  private final Provider<String> categoryIdProvider;

  public XimaCategoryListPresenter_Factory(
      Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider,
      Provider<String> categoryIdProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.categoryIdProvider = categoryIdProvider;
  }

  @Override
  public XimaCategoryListPresenter get() {
    return provideInstance(refreshPresenterProvider, categoryIdProvider);
  }

  public static XimaCategoryListPresenter_Factory create(
      Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider,
      Provider<String> categoryIdProvider) {
    return new XimaCategoryListPresenter_Factory(refreshPresenterProvider, categoryIdProvider);
  }

  public static XimaCategoryListPresenter provideInstance(
      Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider,
      Provider<String> categoryIdProvider) {
    // The refresh presenter provider is read before the category id provider, in constructor
    // argument order.
    return new XimaCategoryListPresenter(refreshPresenterProvider.get(), categoryIdProvider.get());
  }

  public static XimaCategoryListPresenter newXimaCategoryListPresenter(
      XimaCategoryListRefreshPresenter refreshPresenter, String categoryId) {
    return new XimaCategoryListPresenter(refreshPresenter, categoryId);
  }
}
