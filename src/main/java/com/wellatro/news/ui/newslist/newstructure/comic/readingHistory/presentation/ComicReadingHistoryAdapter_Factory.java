/*
 * Builds a ComicReadingHistoryAdapter in two steps: it constructs the adapter with a Context from
 * the first provider, then sets the adapter's pagePresenter field through the members injector
 * using the second provider. Each get call builds a new adapter and asks both providers again.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingHistoryAdapter_Factory implements Factory<ComicReadingHistoryAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider;

  public ComicReadingHistoryAdapter_Factory(Provider<Context> contextProvider,
      Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider) {
    this.contextProvider = contextProvider;
    this.pagePresenterProvider = pagePresenterProvider;
  }

  public static ComicReadingHistoryAdapter_Factory create(Provider<Context> contextProvider,
      Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider) {
    return new ComicReadingHistoryAdapter_Factory(contextProvider, pagePresenterProvider);
  }

  /**
   * Constructs only; the pagePresenter field stays null until a caller injects it.
   */
  public static ComicReadingHistoryAdapter newComicReadingHistoryAdapter(Context context) {
    return new ComicReadingHistoryAdapter(context);
  }

  public static ComicReadingHistoryAdapter provideInstance(
      Provider<Context> contextProvider,
      Provider<ComicReadingHistoryPagePresenter> pagePresenterProvider) {
    // Injection has to follow construction because pagePresenter is a field, not a constructor
    // argument.
    ComicReadingHistoryAdapter instance = new ComicReadingHistoryAdapter(contextProvider.get());
    ComicReadingHistoryAdapter_MembersInjector.injectPagePresenter(instance, pagePresenterProvider.get());
    return instance;
  }

  @Override
  public ComicReadingHistoryAdapter get() {
    return provideInstance(contextProvider, pagePresenterProvider);
  }
}
