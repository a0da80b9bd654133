/*
 * Fills a DailyChannelFragment's presenter, list view and adapter fields from three providers,
 * writing each through the base channel fragment's static inject helpers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Purpose : 自动生成
 */

public final class DailyChannelFragment_MembersInjector implements MembersInjector<DailyChannelFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether fragments share one
   * object depends on how the provider is bound.
   */
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public DailyChannelFragment_MembersInjector(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Static counterpart of the constructor with the same argument order, which decides which field
   * each provider fills.
   */
  public static MembersInjector<DailyChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new DailyChannelFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  /**
   * Sets the three fields in a fixed order, presenter first, calling get() once per field and
   * passing each value straight to its helper.
   */
  @Override
  public void injectMembers(DailyChannelFragment instance) {
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
