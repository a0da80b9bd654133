/*
 * Performs the adapter injection into ComicReadingHistoryRefreshView, either through an instance
 * that holds an adapter provider or through a static helper that the view factory also calls. Both
 * paths end in the view's setRefreshAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicReadingHistoryRefreshView_MembersInjector implements MembersInjector<ComicReadingHistoryRefreshView> {
  private final Provider<ComicReadingHistoryAdapter> adapterProvider;

  public ComicReadingHistoryRefreshView_MembersInjector(
      Provider<ComicReadingHistoryAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ComicReadingHistoryRefreshView instance) {
    // Reads the provider on every call, so injecting two views can give them different adapter
    // instances, depending on the provider's scope.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<ComicReadingHistoryRefreshView> create(
      Provider<ComicReadingHistoryAdapter> adapterProvider) {
    return new ComicReadingHistoryRefreshView_MembersInjector(adapterProvider);}

  /**
   * Shared by injectMembers and the view factory, so the setter call lives in one place.
   */
  public static void injectSetRefreshAdapter(ComicReadingHistoryRefreshView instance,
      ComicReadingHistoryAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
