/*
 * Dagger members injector that sets the public comicReadingHistoryPresenter field of
 * ComicCatalogPresenter from a provider. The presenter factory calls its static method directly
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCatalogPresenter_MembersInjector implements MembersInjector<ComicCatalogPresenter> {
  private final Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

  public ComicCatalogPresenter_MembersInjector(
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    this.comicReadingHistoryPresenterProvider = comicReadingHistoryPresenterProvider;
  }

  @Override
  public void injectMembers(ComicCatalogPresenter instance) {
    // Asks the provider for a new value on each call and assigns it to the field.
    injectComicReadingHistoryPresenter(instance, comicReadingHistoryPresenterProvider.get());
  }

  public static MembersInjector<ComicCatalogPresenter> create(
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    return new ComicCatalogPresenter_MembersInjector(comicReadingHistoryPresenterProvider);
  }

  /**
   * Writes the field directly, so the field must stay public and non-final.
   */
  public static void injectComicReadingHistoryPresenter(ComicCatalogPresenter instance,
      ComicReadingHistoryPresenter comicReadingHistoryPresenter) {
    instance.comicReadingHistoryPresenter = comicReadingHistoryPresenter;
  }
}
