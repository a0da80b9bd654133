/*
 * Fills the injected fields of a SingleNormalChannelFragment for Dagger. It holds one Provider
 * each for the channel presenter, the news list view and the news adapter. injectMembers takes a
 * value from each provider and writes it through the static inject helpers of
 * BaseChannelFragment_MembersInjector, the fragment's base type.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SingleNormalChannelFragment_MembersInjector
    implements MembersInjector<SingleNormalChannelFragment> {
  /**
   * The three providers are kept unresolved, and none is queried until injectMembers runs.
   */
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public SingleNormalChannelFragment_MembersInjector(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Static equivalent of the constructor. It returns the result as the MembersInjector interface.
   */
  public static MembersInjector<SingleNormalChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new SingleNormalChannelFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  /**
   * Every call asks each provider again, so whether the fragment gets shared or new objects
   * depends on each provider's scope. Fields are written in this order: presenter, list view,
   * adapter. If a provider throws, the fields after it stay unset.
   */
  public void injectMembers(SingleNormalChannelFragment instance) {
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
