/*
 * Sets the ComicReadingHistoryPresenter on an already built ComicCatalogAdapter through its
 * setPresenter method. This happens either from the stored provider in injectMembers or directly
 * through the static injectSetPresenter that ComicCatalogAdapter_Factory uses.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCatalogAdapter_MembersInjector
    implements MembersInjector<ComicCatalogAdapter> {
  private final Provider<ComicReadingHistoryPresenter> presenterProvider;

  public ComicCatalogAdapter_MembersInjector(
      Provider<ComicReadingHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComicCatalogAdapter> create(
      Provider<ComicReadingHistoryPresenter> presenterProvider) {
    return new ComicCatalogAdapter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComicCatalogAdapter instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(
      ComicCatalogAdapter instance, ComicReadingHistoryPresenter presenter) {
    // Going through setPresenter rather than a field write also passes the presenter on to the
    // adapter's action helper.
    instance.setPresenter(presenter);
  }
}
