/*
 * Injects a DailyThemeFragment with a presenter, a news list view and a news adapter. It takes one
 * value from each of three stored providers and hands it to the matching static setter in
 * BaseChannelFragment_MembersInjector. The constructor and create only store the providers.
 * Nothing is resolved until injectMembers runs, and every call to it asks each provider again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DailyThemeFragment_MembersInjector implements MembersInjector<DailyThemeFragment> {
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public DailyThemeFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<DailyThemeFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    return new DailyThemeFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(DailyThemeFragment instance) {
    // Each provider's get() runs once per injection, so whether two fragments share a presenter,
    // list view or adapter depends on how those providers are scoped, not on this class.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
