/*
 * Dagger members injector for XimaFavoriteRefreshListView. It attaches the provided adapter by
 * calling the view's setRefreshAdapter method.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class XimaFavoriteRefreshListView_MembersInjector implements
    MembersInjector<XimaFavoriteRefreshListView> {
  private final Provider<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteRefreshListView_MembersInjector(
      Provider<XimaFavoriteAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(XimaFavoriteRefreshListView instance) {
    // Every injection takes a value from the adapter provider.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<XimaFavoriteRefreshListView> create(
      Provider<XimaFavoriteAdapter> adapterProvider) {
    return new XimaFavoriteRefreshListView_MembersInjector(adapterProvider);
  }

  public static void injectSetRefreshAdapter(XimaFavoriteRefreshListView instance,
      XimaFavoriteAdapter adapter) {
    // setRefreshAdapter passes the adapter to setAdapter.
    instance.setRefreshAdapter(adapter);
  }
}
