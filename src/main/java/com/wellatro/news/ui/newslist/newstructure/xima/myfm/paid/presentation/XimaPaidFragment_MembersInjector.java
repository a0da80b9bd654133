/*
 * Fills the fragment's three injected public fields from providers. injectMembers resolves the
 * presenter, the list view and the adapter in that order. The static inject methods let a
 * component assign each field directly from a value it already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaPaidFragment_MembersInjector implements MembersInjector<XimaPaidFragment> {
  private final Provider<XimaPaidPresenter> presenterProvider;

  private final Provider<XimaPaidRefreshListView> listViewProvider;

  private final Provider<XimaPaidAdapter> adapterProvider;

  public XimaPaidFragment_MembersInjector(Provider<XimaPaidPresenter> presenterProvider,
      Provider<XimaPaidRefreshListView> listViewProvider,
      Provider<XimaPaidAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaPaidFragment> create(
      Provider<XimaPaidPresenter> presenterProvider,
      Provider<XimaPaidRefreshListView> listViewProvider,
      Provider<XimaPaidAdapter> adapterProvider) {
    return new XimaPaidFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(XimaPaidFragment instance) {
    // Each provider is asked once per injectMembers call; whether repeated calls return the same
    // object depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Direct field assignment requires the fragment's fields to be non-private, and they are.
   */
  public static void injectPresenter(XimaPaidFragment instance, XimaPaidPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaPaidFragment instance, XimaPaidRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaPaidFragment instance, XimaPaidAdapter adapter) {
    instance.adapter = adapter;
  }
}
