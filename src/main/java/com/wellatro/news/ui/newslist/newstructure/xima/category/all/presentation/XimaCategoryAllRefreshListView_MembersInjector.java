/*
 * Applies Dagger member injection to a XimaCategoryAllRefreshListView: injectMembers takes one
 * XimaCategoryAllAdapter from the held provider and passes it to the view's setRefreshAdapter
 * method, which the static injectSetRefreshAdapter also does for an adapter the caller already
 * holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaCategoryAllRefreshListView_MembersInjector implements MembersInjector<XimaCategoryAllRefreshListView> {
  private final Provider<XimaCategoryAllAdapter> adapterProvider;

  public XimaCategoryAllRefreshListView_MembersInjector(
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaCategoryAllRefreshListView> create(
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    return new XimaCategoryAllRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(XimaCategoryAllRefreshListView instance) {
    // get() is called on every injection, so whether views share one adapter depends on the
    // provider passed in.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(XimaCategoryAllRefreshListView instance,
      XimaCategoryAllAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
