/*
 * Dagger members injector that fills XimaRankFragment's three public @Inject fields. injectMembers
 * takes one value from each provider and assigns them in order: presenter, then listView, then
 * adapter. The static inject methods can also be called directly with objects that are already
 * built.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaRankFragment_MembersInjector implements MembersInjector<XimaRankFragment> {
  private final Provider<XimaRankPresenter> presenterProvider;

  private final Provider<XimaRankRefreshListView> listViewProvider;

  private final Provider<XimaRankAdapter> adapterProvider;

  public XimaRankFragment_MembersInjector(
      Provider<XimaRankPresenter> presenterProvider,
      Provider<XimaRankRefreshListView> listViewProvider,
      Provider<XimaRankAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<XimaRankFragment> create(
      Provider<XimaRankPresenter> presenterProvider,
      Provider<XimaRankRefreshListView> listViewProvider,
      Provider<XimaRankAdapter> adapterProvider) {
    return new XimaRankFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(XimaRankFragment instance) {
    // Each provider's get() is called exactly once per injectMembers call.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly. The fragment later binds itself to this presenter in
   * createRefreshPagePresenter.
   */
  public static void injectPresenter(XimaRankFragment instance, XimaRankPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaRankFragment instance, XimaRankRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaRankFragment instance, XimaRankAdapter adapter) {
    instance.adapter = adapter;
  }
}
