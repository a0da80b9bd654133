package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import unnamed.n44;
import unnamed.y24;

/**
 * Fills the three BaseChannelFragment fields; the fragment declares none of its own.
 */
public final class WinterOlympicChannelFragment_MembersInjector
    implements y24<WinterOlympicChannelFragment> {
  private final n44<IChannelPresenter> presenterProvider;

  private final n44<INewsListV2> newsListViewProvider;

  private final n44<INewsAdapter> newsAdapterProvider;

  public WinterOlympicChannelFragment_MembersInjector(
      n44<IChannelPresenter> presenterProvider,
      n44<INewsListV2> newsListViewProvider,
      n44<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * The providers are stored as given, and each injectMembers call reads each of them once.
   */
  public static y24<WinterOlympicChannelFragment> create(
      n44<IChannelPresenter> presenterProvider,
      n44<INewsListV2> newsListViewProvider,
      n44<INewsAdapter> newsAdapterProvider) {
    return new WinterOlympicChannelFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(WinterOlympicChannelFragment instance) {
    // Order follows the presenter, list view and adapter providers, and each value is taken at
    // injection time.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(
        instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(
        instance, newsAdapterProvider.get());
  }
}
