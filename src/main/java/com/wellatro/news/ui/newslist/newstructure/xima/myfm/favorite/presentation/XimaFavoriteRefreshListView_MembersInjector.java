package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import unnamed.n44;
import unnamed.y24;

/**
 * Performs only method injection; the view has no injected fields.
 */
public final class XimaFavoriteRefreshListView_MembersInjector implements
    y24<XimaFavoriteRefreshListView> {
  private final n44<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteRefreshListView_MembersInjector(
      n44<XimaFavoriteAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(XimaFavoriteRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static y24<XimaFavoriteRefreshListView> create(
      n44<XimaFavoriteAdapter> adapterProvider) {
    return new XimaFavoriteRefreshListView_MembersInjector(adapterProvider);
  }

  /**
   * Static so the factory can reuse it right after construction.
   */
  public static void injectSetRefreshAdapter(XimaFavoriteRefreshListView instance,
      XimaFavoriteAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
