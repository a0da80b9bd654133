/*
 * Fills the fragment's three injected fields from their providers. injectMembers asks each
 * provider in turn, first the presenter, then the list view, then the adapter, and stores each
 * result through a static setter; the setters can also be called alone to set one field. The
 * adapter's own factory asks separately for a page presenter, so the fragment and its rows share
 * one presenter only if that provider returns the same instance each time.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicReadingHistoryFragment_MembersInjector implements MembersInjector<ComicReadingHistoryFragment> {
  private final Provider<ComicReadingHistoryPagePresenter> fragmentPresenterProvider;

  private final Provider<ComicReadingHistoryRefreshView> refreshViewProvider;

  private final Provider<ComicReadingHistoryAdapter> adapterProvider;

  public ComicReadingHistoryFragment_MembersInjector(
      Provider<ComicReadingHistoryPagePresenter> fragmentPresenterProvider,
      Provider<ComicReadingHistoryRefreshView> refreshViewProvider,
      Provider<ComicReadingHistoryAdapter> adapterProvider) {
    this.fragmentPresenterProvider = fragmentPresenterProvider;
    this.refreshViewProvider = refreshViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicReadingHistoryFragment> create(
      Provider<ComicReadingHistoryPagePresenter> fragmentPresenterProvider,
      Provider<ComicReadingHistoryRefreshView> refreshViewProvider,
      Provider<ComicReadingHistoryAdapter> adapterProvider) {
    return new ComicReadingHistoryFragment_MembersInjector(fragmentPresenterProvider, refreshViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ComicReadingHistoryFragment instance) {
    injectFragmentPresenter(instance, fragmentPresenterProvider.get());
    injectRefreshView(instance, refreshViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectFragmentPresenter(ComicReadingHistoryFragment instance,
      ComicReadingHistoryPagePresenter fragmentPresenter) {
    // A plain assignment with no null check; a later call replaces the earlier value.
    instance.fragmentPresenter = fragmentPresenter;
  }

  public static void injectRefreshView(ComicReadingHistoryFragment instance,
      ComicReadingHistoryRefreshView refreshView) {
    instance.refreshView = refreshView;
  }

  public static void injectAdapter(ComicReadingHistoryFragment instance,
      ComicReadingHistoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
