/*
 * Dagger members injector for XimaRankRefreshListView whose only task is calling setRefreshAdapter
 * with an adapter from its provider. The factory reuses the static helper, so construction-time
 * injection and later injection follow the same path.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaRankRefreshListView_MembersInjector implements MembersInjector<XimaRankRefreshListView> {
  private final Provider<XimaRankAdapter> adapterProvider;

  public XimaRankRefreshListView_MembersInjector(Provider<XimaRankAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaRankRefreshListView> create(
      Provider<XimaRankAdapter> adapterProvider) {
    return new XimaRankRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(XimaRankRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(
      XimaRankRefreshListView instance, XimaRankAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
