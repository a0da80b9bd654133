/*
 * Dagger members injector for XimaFavoriteFragment. injectMembers takes one value from each
 * provider and writes it to the matching public field. The static inject methods let a component
 * assign a single field directly.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class XimaFavoriteFragment_MembersInjector implements MembersInjector<XimaFavoriteFragment> {
  private final Provider<XimaFavoritePresenter> presenterProvider;

  private final Provider<XimaFavoriteRefreshListView> listViewProvider;

  private final Provider<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteFragment_MembersInjector(
      Provider<XimaFavoritePresenter> presenterProvider,
      Provider<XimaFavoriteRefreshListView> listViewProvider,
      Provider<XimaFavoriteAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(XimaFavoriteFragment instance) {
    // Fields are set in this order: presenter, then list view, then adapter. Each provider is
    // called once per injection.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<XimaFavoriteFragment> create(
      Provider<XimaFavoritePresenter> presenterProvider,
      Provider<XimaFavoriteRefreshListView> listViewProvider,
      Provider<XimaFavoriteAdapter> adapterProvider) {
    return new XimaFavoriteFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  /**
   * This works only because the fragment's injected fields are public, since it assigns them
   * directly.
   */
  public static void injectPresenter(XimaFavoriteFragment instance, XimaFavoritePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaFavoriteFragment instance,
      XimaFavoriteRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaFavoriteFragment instance, XimaFavoriteAdapter adapter) {
    instance.adapter = adapter;
  }
}
