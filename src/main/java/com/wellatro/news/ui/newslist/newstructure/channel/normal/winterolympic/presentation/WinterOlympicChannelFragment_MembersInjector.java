/*
 * Dagger members injector for the fragment. It takes one instance from each of three providers
 * (presenter, news list view and adapter) and writes each into the inherited BaseChannelFragment
 * fields through that class's injector helpers. It has no state of its own beyond the providers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class WinterOlympicChannelFragment_MembersInjector
    implements MembersInjector<WinterOlympicChannelFragment> {
  /**
   * Supplies the value written into the base presenter field, which WinterOlympicChannelFragment
   * casts after injection.
   */
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public WinterOlympicChannelFragment_MembersInjector(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Returns a new injector that holds the given providers. Nothing is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<WinterOlympicChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new WinterOlympicChannelFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(WinterOlympicChannelFragment instance) {
    // Each provider is queried at injection time, in the order presenter, list view, adapter.
    // Whether the instances are shared depends on the providers passed in.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(
        instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(
        instance, newsAdapterProvider.get());
  }
}
