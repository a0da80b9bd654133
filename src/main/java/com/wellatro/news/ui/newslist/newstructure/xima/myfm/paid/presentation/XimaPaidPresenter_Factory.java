/*
 * Builds XimaPaidPresenter instances from a provider of their XimaPaidRefreshPresenter, or from a
 * ready instance through newXimaPaidPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPaidPresenter_Factory implements Factory<XimaPaidPresenter> {
  private final Provider<XimaPaidRefreshPresenter> refreshPresenterProvider;

  public XimaPaidPresenter_Factory(Provider<XimaPaidRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public XimaPaidPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static XimaPaidPresenter_Factory create(
      Provider<XimaPaidRefreshPresenter> refreshPresenterProvider) {
    return new XimaPaidPresenter_Factory(refreshPresenterProvider);
  }

  /**
   * Calls the provider each time, so the new presenter wraps whatever refresh presenter the
   * provider returns then; the constructor then registers the presenter as that refresh
   * presenter's listener.
   */
  public static XimaPaidPresenter provideInstance(
      Provider<XimaPaidRefreshPresenter> refreshPresenterProvider) {
    return new XimaPaidPresenter(refreshPresenterProvider.get());
  }

  public static XimaPaidPresenter newXimaPaidPresenter(XimaPaidRefreshPresenter refreshPresenter) {
    return new XimaPaidPresenter(refreshPresenter);
  }
}
