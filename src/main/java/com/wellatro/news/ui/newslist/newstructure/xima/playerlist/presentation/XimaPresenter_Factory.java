/*
 * Builds XimaPresenter instances from an AlbumInitialInfo provider and an XimaRefreshPresenter
 * provider. get pulls a value from each provider and constructs a new presenter on every call.
 * This factory keeps no instance, so any sharing comes from whatever wraps it. newXimaPresenter
 * builds one directly from values the caller already has.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPresenter_Factory implements Factory<XimaPresenter> {
  private final Provider<AlbumInitialInfo> albumInitialInfoProvider;

  private final Provider<XimaRefreshPresenter> refreshPresenterProvider;

  public XimaPresenter_Factory(
      Provider<AlbumInitialInfo> albumInitialInfoProvider,
      Provider<XimaRefreshPresenter> refreshPresenterProvider) {
    this.albumInitialInfoProvider = albumInitialInfoProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public XimaPresenter get() {
    return provideInstance(albumInitialInfoProvider, refreshPresenterProvider);
  }

  public static XimaPresenter_Factory create(
      Provider<AlbumInitialInfo> albumInitialInfoProvider,
      Provider<XimaRefreshPresenter> refreshPresenterProvider) {
    return new XimaPresenter_Factory(albumInitialInfoProvider, refreshPresenterProvider);
  }

  public static XimaPresenter provideInstance(
      Provider<AlbumInitialInfo> albumInitialInfoProvider,
      Provider<XimaRefreshPresenter> refreshPresenterProvider) {
    // Both providers are queried on each call, so album info must be available whenever a
    // presenter is requested.
    return new XimaPresenter(albumInitialInfoProvider.get(), refreshPresenterProvider.get());
  }

  public static XimaPresenter newXimaPresenter(AlbumInitialInfo albumInitialInfo,
      XimaRefreshPresenter refreshPresenter) {
    return new XimaPresenter(albumInitialInfo, refreshPresenter);
  }
}
