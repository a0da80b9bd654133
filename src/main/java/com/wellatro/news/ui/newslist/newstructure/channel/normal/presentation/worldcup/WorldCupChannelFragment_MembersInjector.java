/*
 * Injects a WorldCupChannelFragment by writing its presenter, news list view and news adapter from
 * three providers through the static helpers of BaseChannelFragment_MembersInjector. The fields
 * that get set are the ones those helpers write. The constructor and create only store the
 * providers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WorldCupChannelFragment_MembersInjector implements MembersInjector<WorldCupChannelFragment> {
  /**
   * Held as providers so that each value is produced when injectMembers runs, not when the
   * injector is created.
   */
  private final Provider<IChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public WorldCupChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    // A null provider is stored as is and fails with a NullPointerException only once
    // injectMembers calls get() on it.
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<WorldCupChannelFragment> create(
      Provider<IChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    return new WorldCupChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(WorldCupChannelFragment instance) {
    // Values are resolved in the order presenter, list view, adapter. Each get() runs once per
    // injection, so reuse across injections depends on the provider's scope.
    BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
    BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
