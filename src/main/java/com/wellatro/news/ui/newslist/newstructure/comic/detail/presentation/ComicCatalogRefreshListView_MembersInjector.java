/*
 * Dagger members injector that gives ComicCatalogRefreshListView its adapter by calling
 * setRefreshAdapter with a provided ComicCatalogAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCatalogRefreshListView_MembersInjector implements MembersInjector<ComicCatalogRefreshListView> {
  private final Provider<ComicCatalogAdapter> adapterProvider;

  public ComicCatalogRefreshListView_MembersInjector(
      Provider<ComicCatalogAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ComicCatalogRefreshListView instance) {
    // Takes a fresh value from the provider on each call.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<ComicCatalogRefreshListView> create(
      Provider<ComicCatalogAdapter> adapterProvider) {
    return new ComicCatalogRefreshListView_MembersInjector(adapterProvider);
  }

  public static void injectSetRefreshAdapter(ComicCatalogRefreshListView instance,
      ComicCatalogAdapter adapter) {
    // Goes through the setter, so the view's setAdapter runs.
    instance.setRefreshAdapter(adapter);
  }
}
