/*
 * Sets the refresh adapter on a view that already exists. injectMembers takes a new adapter from
 * the provider on each call and hands it to the static injectSetRefreshAdapter, which the view
 * factory also calls directly.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaCategoryListRefreshListView_MembersInjector
    implements MembersInjector<XimaCategoryListRefreshListView> {
  private final Provider<XimaCategoryListAdapter> adapterProvider;

  public XimaCategoryListRefreshListView_MembersInjector(
      Provider<XimaCategoryListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaCategoryListRefreshListView> create(
      Provider<XimaCategoryListAdapter> adapterProvider) {
    return new XimaCategoryListRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(XimaCategoryListRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  /**
   * Calls nothing but setRefreshAdapter, so the view passed in must already be constructed.
   */
  public static void injectSetRefreshAdapter(
      XimaCategoryListRefreshListView instance, XimaCategoryListAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
