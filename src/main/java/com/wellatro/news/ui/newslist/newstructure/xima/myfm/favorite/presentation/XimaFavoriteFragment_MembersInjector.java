package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import unnamed.n44;
import unnamed.y24;

public final class XimaFavoriteFragment_MembersInjector implements y24<XimaFavoriteFragment> {
  private final n44<XimaFavoritePresenter> presenterProvider;

  private final n44<XimaFavoriteRefreshListView> listViewProvider;

  private final n44<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteFragment_MembersInjector(
      n44<XimaFavoritePresenter> presenterProvider,
      n44<XimaFavoriteRefreshListView> listViewProvider,
      n44<XimaFavoriteAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Each provider is read once per injection, so scoping decides whether the list view and the
   * fragment get the same adapter.
   */
  @Override
  public void injectMembers(XimaFavoriteFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static y24<XimaFavoriteFragment> create(
      n44<XimaFavoritePresenter> presenterProvider,
      n44<XimaFavoriteRefreshListView> listViewProvider,
      n44<XimaFavoriteAdapter> adapterProvider) {
    return new XimaFavoriteFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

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
