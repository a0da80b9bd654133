/*
 * Dagger factory for ComicCatalogPresenter. provideInstance takes the refresh presenter, album and
 * RefreshData from their providers and calls the constructor. It then field-injects the
 * reading-history presenter through the members injector. The returned presenter is fully wired
 * only after both steps, which is why the constructor cannot use that field. Each get call builds
 * a new instance; scoping is applied by the component that holds this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogPresenter_Factory implements Factory<ComicCatalogPresenter> {
  private final Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider;

  private final Provider<ComicAlbum> albumProvider;

  private final Provider<RefreshData> refreshDataProvider;

  private final Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

  public ComicCatalogPresenter_Factory(
      Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<RefreshData> refreshDataProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.albumProvider = albumProvider;
    this.refreshDataProvider = refreshDataProvider;
    this.comicReadingHistoryPresenterProvider = comicReadingHistoryPresenterProvider;
  }

  @Override
  public ComicCatalogPresenter get() {
    // Delegates to the static path so component code and get build instances the same way.
    return provideInstance(refreshPresenterProvider, albumProvider, refreshDataProvider, comicReadingHistoryPresenterProvider);
  }

  /**
   * Static entry point the component uses; it only stores the four providers.
   */
  public static ComicCatalogPresenter_Factory create(
      Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<RefreshData> refreshDataProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    return new ComicCatalogPresenter_Factory(refreshPresenterProvider, albumProvider, refreshDataProvider, comicReadingHistoryPresenterProvider);
  }

  public static ComicCatalogPresenter provideInstance(
      Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<RefreshData> refreshDataProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    // Constructor arguments come first; the history presenter cannot be passed here because the
    // constructor does not take it.
    ComicCatalogPresenter instance = newComicCatalogPresenter(refreshPresenterProvider.get(), albumProvider.get(), refreshDataProvider.get());
    // Field injection happens after construction, before the instance is returned.
    ComicCatalogPresenter_MembersInjector.injectComicReadingHistoryPresenter(instance, comicReadingHistoryPresenterProvider.get());
    return instance;
  }

  /**
   * Plain constructor call with no member injection; callers of this method must inject
   * comicReadingHistoryPresenter themselves.
   */
  public static ComicCatalogPresenter newComicCatalogPresenter(
      ComicCatalogRefreshPresenter refreshPresenter,
      ComicAlbum album,
      RefreshData refreshData) {
    return new ComicCatalogPresenter(refreshPresenter, album, refreshData);
  }
}
