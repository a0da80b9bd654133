/*
 * Fills the presenter, list view and adapter fields of a PopularChannelFragment from three
 * providers, delegating each assignment to BaseChannelFragment_MembersInjector's static setters.
 * Each provider is asked once per injectMembers call, so whether instances are shared across
 * fragments depends on how those providers are scoped. The fragment relies on these fields being
 * set before it links the presenter and attaches the scroll listener.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopularChannelFragment_MembersInjector implements MembersInjector<PopularChannelFragment> {
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public PopularChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<PopularChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    return new PopularChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(PopularChannelFragment instance) {
    // Fields are set in the order presenter, list view, adapter. Each get() happens here at
    // injection time, not when the field is later used.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
