package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;

import unnamed.b34;
import unnamed.n44;

/**
 * Builds the list view and then runs method injection to attach the adapter.
 */
public final class XimaFavoriteRefreshListView_Factory implements b34<XimaFavoriteRefreshListView> {
  private final n44<Context> contextProvider;

  private final n44<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteRefreshListView_Factory(n44<Context> contextProvider,
      n44<XimaFavoriteAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaFavoriteRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaFavoriteRefreshListView_Factory create(n44<Context> contextProvider,
      n44<XimaFavoriteAdapter> adapterProvider) {
    return new XimaFavoriteRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static XimaFavoriteRefreshListView newXimaFavoriteRefreshListView(Context context) {
    return new XimaFavoriteRefreshListView(context);
  }

  public static XimaFavoriteRefreshListView provideInstance(n44<Context> contextProvider,
      n44<XimaFavoriteAdapter> adapterProvider) {
    // Construction comes first so the layout manager exists before the adapter is set.
    XimaFavoriteRefreshListView instance = new XimaFavoriteRefreshListView(contextProvider.get());
    XimaFavoriteRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
