/*
 * Fills a theme channel fragment's presenter, news list view and news adapter by pulling one value
 * from each provider. Each value goes to the shared setters of
 * BaseChannelFragment_MembersInjector. The providers are fixed at construction, and injectMembers
 * asks each of them again on every call. Whether the fragment receives a shared or a new object
 * therefore depends on the provider.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaishouThemeChannelFragment_MembersInjector
    implements MembersInjector<KuaishouThemeChannelFragment> {
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public KuaishouThemeChannelFragment_MembersInjector(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  /**
   * Static shortcut for the constructor, taking the providers in the same order.
   */
  public static MembersInjector<KuaishouThemeChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new KuaishouThemeChannelFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(KuaishouThemeChannelFragment instance) {
    // The order is presenter, list view, adapter; a provider that throws stops injection partway
    // and leaves the later fields unset.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
