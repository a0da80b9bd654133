/*
 * Injects three fields into a NormalChannelFragment that already exists: the channel presenter,
 * the news list view and the news adapter. The three providers are captured once at construction
 * and read on every injectMembers call. The actual field writes go through the static setters of
 * BaseChannelFragment_MembersInjector, so this class holds no field logic of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Lets Dagger inject a NormalChannelFragment after the framework has constructed it; the fragment
 * itself has no constructor injection.
 */
public final class NormalChannelFragment_MembersInjector implements MembersInjector<NormalChannelFragment> {
  /**
   * Asked once per injectMembers call; whether each call returns a shared or a fresh presenter
   * depends on how the provider is bound.
   */
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  /**
   * Stores the providers only and calls none of them, so building the injector never creates a
   * presenter, list view or adapter.
   */
  public NormalChannelFragment_MembersInjector(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static MembersInjector<NormalChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new NormalChannelFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(NormalChannelFragment instance) {
    // Fields are set in a fixed order, presenter, list view, then adapter; each value is fetched
    // right before its setter runs.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
