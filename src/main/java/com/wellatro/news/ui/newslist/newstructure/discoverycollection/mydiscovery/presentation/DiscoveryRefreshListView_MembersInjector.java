package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import unnamed.n44;
import unnamed.y24;

/**
 * Applies setter injection to a view that already exists; it does not construct one.
 */
public final class DiscoveryRefreshListView_MembersInjector implements y24<DiscoveryRefreshListView> {
  private final n44<MyDiscoveryViewAdapter> adapterProvider;

  public DiscoveryRefreshListView_MembersInjector(n44<MyDiscoveryViewAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static y24<DiscoveryRefreshListView> create(
      n44<MyDiscoveryViewAdapter> adapterProvider) {
    return new DiscoveryRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(DiscoveryRefreshListView instance) {
    // The adapter is fetched from the provider on every call, so injecting twice sets the adapter
    // twice.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(DiscoveryRefreshListView instance,
      MyDiscoveryViewAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
