/*
 * Sets the adapter's public pagePresenter field in one of two ways: injectMembers takes it from a
 * provider queried on each call, and the static injectPagePresenter sets it directly, which the
 * adapter factory does right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicReadingHistoryAdapter_MembersInjector implements MembersInjector<ComicReadingHistoryAdapter> {
  private final Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider;

  public ComicReadingHistoryAdapter_MembersInjector(
      Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider) {
    this.pagePresenterProvider = pagePresenterProvider;
  }

  public static MembersInjector<ComicReadingHistoryAdapter> create(
      Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider) {
    return new ComicReadingHistoryAdapter_MembersInjector(pagePresenterProvider);
  }

  @Override
  public void injectMembers(ComicReadingHistoryAdapter instance) {
    injectPagePresenter(instance, pagePresenterProvider.get());
  }

  public static void injectPagePresenter(ComicReadingHistoryAdapter instance,
      ComicReadingHistoryPagePresenter pagePresenter) {
    // Overwrites any presenter already set, with no null check.
    instance.pagePresenter = pagePresenter;
  }
}
