/*
 * Dagger factory that builds the list view from a Context, then attaches the adapter through the
 * setRefreshAdapter injection method, so the returned view already has its adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllRefreshListView_Factory implements Factory<XimaCategoryAllRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaCategoryAllAdapter> adapterProvider;

  public XimaCategoryAllRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaCategoryAllRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaCategoryAllRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    // Construction must come first because the adapter is set on the built instance; each call
    // makes a new view and asks the adapter provider for its instance.
    XimaCategoryAllRefreshListView instance = new XimaCategoryAllRefreshListView(contextProvider.get());
    XimaCategoryAllRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static XimaCategoryAllRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    return new XimaCategoryAllRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Builds from a Context only; no adapter is set on the returned view.
   */
  public static XimaCategoryAllRefreshListView newXimaCategoryAllRefreshListView(Context context) {
    return new XimaCategoryAllRefreshListView(context);
  }
}
