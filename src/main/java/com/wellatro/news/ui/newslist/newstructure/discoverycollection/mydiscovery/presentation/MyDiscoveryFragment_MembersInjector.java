package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import unnamed.n44;
import unnamed.y24;

/**
 * Field injection runs in a fixed order: presenter, then list view, then adapter.
 */
public final class MyDiscoveryFragment_MembersInjector implements y24<MyDiscoveryFragment> {
  private final n44<MyDiscoveryPresenter> presenterProvider;

  private final n44<DiscoveryRefreshListView> listViewProvider;

  private final n44<MyDiscoveryViewAdapter> adapterProvider;

  public MyDiscoveryFragment_MembersInjector(
      n44<MyDiscoveryPresenter> presenterProvider,
      n44<DiscoveryRefreshListView> listViewProvider,
      n44<MyDiscoveryViewAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static y24<MyDiscoveryFragment> create(
      n44<MyDiscoveryPresenter> presenterProvider,
      n44<DiscoveryRefreshListView> listViewProvider,
      n44<MyDiscoveryViewAdapter> adapterProvider) {
    return new MyDiscoveryFragment_MembersInjector(
        presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MyDiscoveryFragment instance) {
    // Each call to get() supplies the instance, so the list view and adapter share whatever scope
    // their providers give.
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
