/*
 * Dagger members injector that sets ComicWebReaderActivity's comicReadingHistoryPresenter field
 * from a Provider when the activity calls inject.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.content;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicWebReaderActivity_MembersInjector implements MembersInjector<ComicWebReaderActivity> {
  private final Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

  public ComicWebReaderActivity_MembersInjector(
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    this.comicReadingHistoryPresenterProvider = comicReadingHistoryPresenterProvider;
  }

  public static MembersInjector<ComicWebReaderActivity> create(
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    return new ComicWebReaderActivity_MembersInjector(comicReadingHistoryPresenterProvider);}

  @Override
  public void injectMembers(ComicWebReaderActivity instance) {
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // that provider is scoped.
    injectComicReadingHistoryPresenter(instance, comicReadingHistoryPresenterProvider.get());
  }

  public static void injectComicReadingHistoryPresenter(ComicWebReaderActivity instance,
      ComicReadingHistoryPresenter comicReadingHistoryPresenter) {
    // Plain field assignment, which is why the activity's field has to be non-private.
    instance.comicReadingHistoryPresenter = comicReadingHistoryPresenter;
  }
}
