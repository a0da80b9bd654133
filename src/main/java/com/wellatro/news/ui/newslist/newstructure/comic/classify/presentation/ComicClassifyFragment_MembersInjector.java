/*
 * Fills the three injected fields of ComicClassifyFragment from providers. injectMembers asks for
 * the presenter, the list view and the adapter, in that order, and assigns each one through a
 * static helper. The helpers write the fields directly, so they also work with values obtained
 * elsewhere. create bundles the providers into an injector.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicClassifyFragment_MembersInjector implements MembersInjector<ComicClassifyFragment> {
  private final Provider<ComicClassifyPresenter> presenterProvider;

  private final Provider<ComicClassifyRefreshListView> listViewProvider;

  private final Provider<ComicClassifyAdapter> adapterProvider;

  public ComicClassifyFragment_MembersInjector(
      Provider<ComicClassifyPresenter> presenterProvider,
      Provider<ComicClassifyRefreshListView> listViewProvider,
      Provider<ComicClassifyAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ComicClassifyFragment instance) {
    // The three values are only assigned here, not linked to each other.
    // createRefreshPagePresenter links them later.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<ComicClassifyFragment> create(
      Provider<ComicClassifyPresenter> presenterProvider,
      Provider<ComicClassifyRefreshListView> listViewProvider,
      Provider<ComicClassifyAdapter> adapterProvider) {
    return new ComicClassifyFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  public static void injectPresenter(ComicClassifyFragment instance,
      ComicClassifyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(ComicClassifyFragment instance,
      ComicClassifyRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(ComicClassifyFragment instance, ComicClassifyAdapter adapter) {
    instance.adapter = adapter;
  }
}
