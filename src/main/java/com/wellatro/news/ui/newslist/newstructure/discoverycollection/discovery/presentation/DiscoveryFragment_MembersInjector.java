/*
 * Fills the three @Inject fields of a DiscoveryFragment from providers. The constructor or create
 * stores the providers, and injectMembers takes one value from each and assigns the presenter, the
 * list view and the adapter. The static inject methods set a single field from a value that is
 * already built. Each injectMembers call asks every provider again, so whether instances are
 * shared depends on how the providers are scoped.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<DiscoveryPresenter> presenterProvider;

  private final Provider<INewsListV2> listViewProvider;

  private final Provider<INewsAdapter> adapterProvider;

  public DiscoveryFragment_MembersInjector(
      Provider<DiscoveryPresenter> presenterProvider,
      Provider<INewsListV2> listViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DiscoveryFragment> create(
      Provider<DiscoveryPresenter> presenterProvider,
      Provider<INewsListV2> listViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    return new DiscoveryFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    // The three assignments are independent of one another, and nothing is called on the fragment
    // beyond setting its fields.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * These static setters write the public fields directly, which is why those fields in
   * DiscoveryFragment must stay non-private.
   */
  public static void injectPresenter(DiscoveryFragment instance, DiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(DiscoveryFragment instance, INewsListV2 listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(DiscoveryFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }
}
