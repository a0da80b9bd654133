/*
 * Dagger members injector for ComicChannelFragment. It fills the presenter, news list view and
 * news adapter fields that the fragment inherits from BaseChannelFragment. Each assignment is
 * delegated to the base class's static injector methods, so this class holds no fields of its own
 * beyond the three providers. The providers are stored at construction and queried only when
 * injectMembers runs.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicChannelFragment_MembersInjector implements MembersInjector<ComicChannelFragment> {
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public ComicChannelFragment_MembersInjector(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Static factory that does the same thing as the constructor. It takes the same three providers
   * in the same order.
   */
  public static MembersInjector<ComicChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new ComicChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(ComicChannelFragment instance) {
    // Each call asks its provider for a value on every injection. Whether repeated injections
    // share an instance depends on how each provider is scoped. Nothing here caches the values.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
