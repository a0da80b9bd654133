/*
 * Dagger factory for XimaFavoriteRefreshListView. provideInstance builds the view from the context
 * and then injects the adapter through setRefreshAdapter. newXimaFavoriteRefreshListView only
 * calls the constructor and leaves the adapter unset.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteRefreshListView_Factory implements Factory<XimaFavoriteRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<XimaFavoriteAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaFavoriteRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaFavoriteRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<XimaFavoriteAdapter> adapterProvider) {
    return new XimaFavoriteRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * The view returned here has no adapter until setRefreshAdapter or the members injector is
   * called.
   */
  public static XimaFavoriteRefreshListView newXimaFavoriteRefreshListView(Context context) {
    return new XimaFavoriteRefreshListView(context);
  }

  public static XimaFavoriteRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<XimaFavoriteAdapter> adapterProvider) {
    // Construction comes first and method injection second, so the layout manager is already in
    // place when the adapter is attached.
    XimaFavoriteRefreshListView instance = new XimaFavoriteRefreshListView(contextProvider.get());
    XimaFavoriteRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
