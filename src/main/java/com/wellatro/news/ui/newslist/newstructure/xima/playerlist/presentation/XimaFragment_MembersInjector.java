/*
 * Fills XimaFragment's injected fields from three providers. injectMembers takes one value from
 * each provider, in the order presenter, list view, adapter. It assigns each value through a
 * static helper that writes the public field directly. The helpers also let a caller assign a
 * field from an instance it already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaFragment_MembersInjector implements MembersInjector<XimaFragment> {
  private final Provider<XimaPresenter> presenterProvider;

  private final Provider<XimaRefreshListView> listViewProvider;

  private final Provider<XimalayaPlayListAdapter> adapterProvider;

  public XimaFragment_MembersInjector(
      Provider<XimaPresenter> presenterProvider,
      Provider<XimaRefreshListView> listViewProvider,
      Provider<XimalayaPlayListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaFragment> create(
      Provider<XimaPresenter> presenterProvider,
      Provider<XimaRefreshListView> listViewProvider,
      Provider<XimalayaPlayListAdapter> adapterProvider) {
    return new XimaFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(XimaFragment instance) {
    // Each call asks its provider again; whether that yields a shared or a fresh instance depends
    // on the provider.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(XimaFragment instance, XimaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaFragment instance, XimaRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaFragment instance, XimalayaPlayListAdapter adapter) {
    instance.adapter = adapter;
  }
}
