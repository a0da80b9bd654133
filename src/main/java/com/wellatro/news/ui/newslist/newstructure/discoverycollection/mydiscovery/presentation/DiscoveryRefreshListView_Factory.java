/*
 * Builds a DiscoveryRefreshListView in two steps: it constructs the view from the provided
 * Context, then passes an adapter through the view's setter. get() and the static provideInstance
 * share that path. newDiscoveryRefreshListView only constructs, so the view it returns has no
 * adapter until setRefreshAdapter is called.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryRefreshListView_Factory implements Factory<DiscoveryRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<MyDiscoveryViewAdapter> adapterProvider;

  public DiscoveryRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<MyDiscoveryViewAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DiscoveryRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static DiscoveryRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<MyDiscoveryViewAdapter> adapterProvider) {
    return new DiscoveryRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static DiscoveryRefreshListView newDiscoveryRefreshListView(Context context) {
    return new DiscoveryRefreshListView(context);
  }

  public static DiscoveryRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<MyDiscoveryViewAdapter> adapterProvider) {
    // Each call asks both providers again, so whether views and adapters are shared depends on the
    // providers. The adapter is set only after the constructor has installed the layout manager.
    DiscoveryRefreshListView instance = new DiscoveryRefreshListView(contextProvider.get());
    DiscoveryRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
