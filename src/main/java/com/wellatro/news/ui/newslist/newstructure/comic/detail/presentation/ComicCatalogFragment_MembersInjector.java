/*
 * Fills the three injected fields of ComicCatalogFragment, presenter, listView and adapter, by
 * direct assignment, which is why those fields are public. injectMembers resolves each provider
 * once per call, in that order. The static inject methods let a component set a single field on
 * its own.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCatalogFragment_MembersInjector
    implements MembersInjector<ComicCatalogFragment> {
  private final Provider<ComicCatalogPresenter> presenterProvider;

  private final Provider<ComicCatalogRefreshListView> listViewProvider;

  private final Provider<ComicCatalogAdapter> adapterProvider;

  public ComicCatalogFragment_MembersInjector(
      Provider<ComicCatalogPresenter> presenterProvider,
      Provider<ComicCatalogRefreshListView> listViewProvider,
      Provider<ComicCatalogAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicCatalogFragment> create(
      Provider<ComicCatalogPresenter> presenterProvider,
      Provider<ComicCatalogRefreshListView> listViewProvider,
      Provider<ComicCatalogAdapter> adapterProvider) {
    return new ComicCatalogFragment_MembersInjector(
        presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ComicCatalogFragment instance) {
    // A fragment that never passes through injectMembers keeps all three fields null, and the
    // create methods of the fragment would return null.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(
      ComicCatalogFragment instance, ComicCatalogPresenter presenter) {
    // These are plain field writes, so no setter runs here. The presenter's link to the fragment
    // is made later, in createRefreshPagePresenter.
    instance.presenter = presenter;
  }

  public static void injectListView(
      ComicCatalogFragment instance, ComicCatalogRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(ComicCatalogFragment instance, ComicCatalogAdapter adapter) {
    instance.adapter = adapter;
  }
}
