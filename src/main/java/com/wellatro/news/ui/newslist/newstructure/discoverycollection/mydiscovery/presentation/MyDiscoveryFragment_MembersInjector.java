/*
 * Fills the three injected fields of MyDiscoveryFragment by direct assignment. injectMembers pulls
 * one value from each provider, in the order presenter, list view, adapter. The static inject
 * methods set a single field each. The order carries no dependency, since each step only stores a
 * reference.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class MyDiscoveryFragment_MembersInjector implements MembersInjector<MyDiscoveryFragment> {
  private final Provider<MyDiscoveryPresenter> presenterProvider;

  private final Provider<DiscoveryRefreshListView> listViewProvider;

  private final Provider<MyDiscoveryViewAdapter> adapterProvider;

  public MyDiscoveryFragment_MembersInjector(
      Provider<MyDiscoveryPresenter> presenterProvider,
      Provider<DiscoveryRefreshListView> listViewProvider,
      Provider<MyDiscoveryViewAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MyDiscoveryFragment> create(
      Provider<MyDiscoveryPresenter> presenterProvider,
      Provider<DiscoveryRefreshListView> listViewProvider,
      Provider<MyDiscoveryViewAdapter> adapterProvider) {
    return new MyDiscoveryFragment_MembersInjector(
        presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MyDiscoveryFragment instance) {
    // These are separate provider calls. The adapter stored on the fragment is the one inside the
    // list view only if the providers share one instance, as the @RefreshScope on the adapter
    // allows.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(MyDiscoveryFragment instance,
      MyDiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(MyDiscoveryFragment instance, DiscoveryRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(MyDiscoveryFragment instance, MyDiscoveryViewAdapter adapter) {
    instance.adapter = adapter;
  }
}
