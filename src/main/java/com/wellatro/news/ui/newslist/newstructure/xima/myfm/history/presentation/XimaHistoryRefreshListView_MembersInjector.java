/*
 * Gives an existing XimaHistoryRefreshListView its adapter by calling the view's setRefreshAdapter
 * setter. injectMembers asks the provider for an adapter on each call. The static
 * injectSetRefreshAdapter lets the view factory run the same step with an adapter it already
 * holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaHistoryRefreshListView_MembersInjector implements MembersInjector<XimaHistoryRefreshListView> {
  private final Provider<XimaHistoryAdapter> adapterProvider;

  public XimaHistoryRefreshListView_MembersInjector(Provider<XimaHistoryAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaHistoryRefreshListView> create(
      Provider<XimaHistoryAdapter> adapterProvider) {
    return new XimaHistoryRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(XimaHistoryRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(XimaHistoryRefreshListView instance,
      XimaHistoryAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
