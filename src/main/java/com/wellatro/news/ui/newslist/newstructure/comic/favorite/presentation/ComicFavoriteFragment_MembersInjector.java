/*
 * Sets the fragment's three public injected fields: presenter, list view and adapter.
 * injectMembers takes one object from each provider, in that order. The static inject methods each
 * assign a single field and can be called on their own. No null check is made, so a provider that
 * returns null leaves that field null, and the fragment's create* methods pass it on unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicFavoriteFragment_MembersInjector implements MembersInjector<ComicFavoriteFragment> {
  private final Provider<ComicFavoritePresenter> presenterProvider;

  private final Provider<ComicFavoriteRefreshListView> listViewProvider;

  private final Provider<ComicFavoriteAdapter> adapterProvider;

  public ComicFavoriteFragment_MembersInjector(
      Provider<ComicFavoritePresenter> presenterProvider,
      Provider<ComicFavoriteRefreshListView> listViewProvider,
      Provider<ComicFavoriteAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicFavoriteFragment> create(
      Provider<ComicFavoritePresenter> presenterProvider,
      Provider<ComicFavoriteRefreshListView> listViewProvider,
      Provider<ComicFavoriteAdapter> adapterProvider) {
    return new ComicFavoriteFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ComicFavoriteFragment instance) {
    // The presenter is fetched before the adapter, whose own construction also asks for a
    // presenter. Whether the two are the same object depends on how the providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(ComicFavoriteFragment instance,
      ComicFavoritePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(ComicFavoriteFragment instance,
      ComicFavoriteRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(ComicFavoriteFragment instance,
      ComicFavoriteAdapter adapter) {
    instance.adapter = adapter;
  }
}
