/*
 * Builds ComicReadingHistoryRefreshView instances for Dagger. The view is built from the Context
 * provider, and then the adapter from the adapter provider is injected through the members
 * injector's static setter. Each get() creates a fresh view with a fresh provider lookup.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingHistoryRefreshView_Factory implements Factory<ComicReadingHistoryRefreshView> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicReadingHistoryAdapter> adapterProvider;

  public ComicReadingHistoryRefreshView_Factory(Provider<Context> contextProvider,
      Provider<ComicReadingHistoryAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ComicReadingHistoryRefreshView get() {
    // Returns a new, fully injected view on every call.
    return provideInstance(contextProvider, adapterProvider);
  }

  public static ComicReadingHistoryRefreshView_Factory create(
      Provider<Context> contextProvider, Provider<ComicReadingHistoryAdapter> adapterProvider) {
    return new ComicReadingHistoryRefreshView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Only runs the constructor. The adapter is not set here, so a caller using this path must
   * inject members afterwards.
   */
  public static ComicReadingHistoryRefreshView newComicReadingHistoryRefreshView(Context context) {
    return new ComicReadingHistoryRefreshView(context);
  }

  public static ComicReadingHistoryRefreshView provideInstance(Provider<Context> contextProvider,
      Provider<ComicReadingHistoryAdapter> adapterProvider) {
    // Construction must come first, because the adapter setter needs an existing instance.
    ComicReadingHistoryRefreshView instance = new ComicReadingHistoryRefreshView(contextProvider.get());
    // Without this step the view would have no adapter.
    ComicReadingHistoryRefreshView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
