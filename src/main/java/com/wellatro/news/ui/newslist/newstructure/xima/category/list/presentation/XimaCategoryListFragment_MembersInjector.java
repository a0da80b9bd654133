/*
 * Dagger members injector for the fragment. injectMembers takes one instance from each provider
 * and assigns it to the fragment's public field. Each static inject method sets a single field, so
 * it can be used with a value obtained elsewhere. Nothing here links the pieces to each other; the
 * fragment does that after injection.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaCategoryListFragment_MembersInjector
    implements MembersInjector<XimaCategoryListFragment> {
  private final Provider<XimaCategoryListPresenter> presenterProvider;

  private final Provider<XimaCategoryListRefreshListView> listViewProvider;

  private final Provider<XimaCategoryListAdapter> adapterProvider;

  public XimaCategoryListFragment_MembersInjector(
      Provider<XimaCategoryListPresenter> presenterProvider,
      Provider<XimaCategoryListRefreshListView> listViewProvider,
      Provider<XimaCategoryListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaCategoryListFragment> create(
      Provider<XimaCategoryListPresenter> presenterProvider,
      Provider<XimaCategoryListRefreshListView> listViewProvider,
      Provider<XimaCategoryListAdapter> adapterProvider) {
    return new XimaCategoryListFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(XimaCategoryListFragment instance) {
    // Assigns in a fixed order: presenter, then list view, then adapter. Each provider's get() is
    // called once per injection.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(XimaCategoryListFragment instance,
      XimaCategoryListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaCategoryListFragment instance,
      XimaCategoryListRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaCategoryListFragment instance,
      XimaCategoryListAdapter adapter) {
    instance.adapter = adapter;
  }
}
