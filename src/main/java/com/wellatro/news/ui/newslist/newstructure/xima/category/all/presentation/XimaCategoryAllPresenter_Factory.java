/*
 * Dagger factory that builds a XimaCategoryAllPresenter around a XimaCategoryAllRefreshPresenter
 * taken from a Provider.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllPresenter_Factory implements Factory<XimaCategoryAllPresenter> {
  private final Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider;

  public XimaCategoryAllPresenter_Factory(
      Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public XimaCategoryAllPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static XimaCategoryAllPresenter provideInstance(
      Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider) {
    // Each call builds a new presenter, whose constructor registers it as the listener on the
    // refresh presenter it receives; the component wraps this factory in DoubleCheck, so only one
    // presenter is made per component.
    return new XimaCategoryAllPresenter(refreshPresenterProvider.get());
  }

  public static XimaCategoryAllPresenter_Factory create(
      Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider) {
    return new XimaCategoryAllPresenter_Factory(refreshPresenterProvider);
  }

  /**
   * Builds directly from an existing refresh presenter, with no Provider involved.
   */
  public static XimaCategoryAllPresenter newXimaCategoryAllPresenter(
      XimaCategoryAllRefreshPresenter refreshPresenter) {
    return new XimaCategoryAllPresenter(refreshPresenter);
  }
}
