/*
 * Applies setter injection to an existing DiscoveryRefreshListView. injectMembers pulls an adapter
 * from its provider and passes it through injectSetRefreshAdapter, which the view factory also
 * calls directly after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DiscoveryRefreshListView_MembersInjector implements MembersInjector<DiscoveryRefreshListView> {
  private final Provider<MyDiscoveryViewAdapter> adapterProvider;

  public DiscoveryRefreshListView_MembersInjector(Provider<MyDiscoveryViewAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DiscoveryRefreshListView> create(
      Provider<MyDiscoveryViewAdapter> adapterProvider) {
    return new DiscoveryRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(DiscoveryRefreshListView instance) {
    // Each injection asks the provider again, so injecting the same view twice calls setAdapter
    // twice.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(DiscoveryRefreshListView instance,
      MyDiscoveryViewAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
