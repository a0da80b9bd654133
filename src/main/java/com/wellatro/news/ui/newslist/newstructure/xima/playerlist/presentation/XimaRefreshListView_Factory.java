/*
 * Creates XimaRefreshListView instances. provideInstance constructs the view from the context
 * provider, then passes an adapter from the adapter provider to its setRefreshAdapter, so the view
 * comes out with its adapter attached. newXimaRefreshListView only constructs the view and leaves
 * the adapter unset.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRefreshListView_Factory implements Factory<XimaRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimalayaPlayListAdapter> adapterProvider;

  public XimaRefreshListView_Factory(
      Provider<Context> contextProvider, Provider<XimalayaPlayListAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaRefreshListView_Factory create(
      Provider<Context> contextProvider, Provider<XimalayaPlayListAdapter> adapterProvider) {
    return new XimaRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static XimaRefreshListView provideInstance(
      Provider<Context> contextProvider, Provider<XimalayaPlayListAdapter> adapterProvider) {
    XimaRefreshListView instance = new XimaRefreshListView(contextProvider.get());
    // Setter injection must follow construction. Whether the adapter is fresh or shared is up to
    // the adapter provider.
    XimaRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static XimaRefreshListView newXimaRefreshListView(Context context) {
    return new XimaRefreshListView(context);
  }
}
