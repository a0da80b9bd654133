package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import unnamed.n44;
import unnamed.y24;

/**
 * Fills the three base-class fields from their providers; each get happens once per injection.
 */
public final class BoilPointListFragment_MembersInjector implements y24<BoilPointListFragment> {
  private final n44<IChannelPresenter> presenterProvider;

  private final n44<INewsListV2> newsListViewProvider;

  private final n44<INewsAdapter> newsAdapterProvider;

  public BoilPointListFragment_MembersInjector(
      n44<IChannelPresenter> presenterProvider,
      n44<INewsListV2> newsListViewProvider,
      n44<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static y24<BoilPointListFragment> create(
      n44<IChannelPresenter> presenterProvider,
      n44<INewsListV2> newsListViewProvider,
      n44<INewsAdapter> newsAdapterProvider) {
    return new BoilPointListFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  /**
   * Order is presenter, list view, adapter; the fragment reads these only after injection finishes
   * in onCreateView.
   */
  @Override
  public void injectMembers(BoilPointListFragment instance) {
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
