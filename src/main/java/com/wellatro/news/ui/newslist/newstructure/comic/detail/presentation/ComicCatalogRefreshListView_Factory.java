/*
 * Dagger factory for ComicCatalogRefreshListView. It constructs the view from a Context and then
 * injects the catalog adapter through the members injector. Each get call builds a new view.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogRefreshListView_Factory implements Factory<ComicCatalogRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicCatalogAdapter> adapterProvider;

  public ComicCatalogRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<ComicCatalogAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ComicCatalogRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static ComicCatalogRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<ComicCatalogAdapter> adapterProvider) {
    return new ComicCatalogRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static ComicCatalogRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<ComicCatalogAdapter> adapterProvider) {
    // Only the Context is a constructor argument.
    ComicCatalogRefreshListView instance = newComicCatalogRefreshListView(contextProvider.get());
    // The adapter is set after construction through setRefreshAdapter.
    ComicCatalogRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Builds the view without an adapter; callers must inject it themselves.
   */
  public static ComicCatalogRefreshListView newComicCatalogRefreshListView(Context context) {
    return new ComicCatalogRefreshListView(context);
  }
}
