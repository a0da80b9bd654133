/*
 * Dagger members injector that fills the fragment's three public @Inject fields. injectMembers
 * asks each provider for a value, in the order presenter, adapter, list view, and assigns it
 * through the matching static inject helper. The static helpers write the fields directly and can
 * also be called on their own, which needs those fields to stay public.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter.MiguTvChannelItemAdapter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class MiguTvChannelListFragment_MembersInjector implements MembersInjector<MiguTvChannelListFragment> {
  private final Provider<MiguTvChannelListPresenter> presenterProvider;

  private final Provider<MiguTvChannelItemAdapter> newsAdapterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  /**
   * Providers are stored, not called, at construction. Each provider's get() runs once per
   * injectMembers call, so a provider that builds new objects gives each fragment its own
   * instances.
   */
  public MiguTvChannelListFragment_MembersInjector(Provider<MiguTvChannelListPresenter> presenterProvider, Provider<MiguTvChannelItemAdapter> newsAdapterProvider, Provider<INewsListV2> newsListViewProvider) {
    this.presenterProvider = presenterProvider;
    this.newsAdapterProvider = newsAdapterProvider;
    this.newsListViewProvider = newsListViewProvider;
  }

  @Override
  public void injectMembers(MiguTvChannelListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNewsAdapter(instance, newsAdapterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
  }

  public static MembersInjector<MiguTvChannelListFragment> create(Provider<MiguTvChannelListPresenter> presenterProvider, Provider<MiguTvChannelItemAdapter> newsAdapterProvider, Provider<INewsListV2> newsListViewProvider) {
    return new MiguTvChannelListFragment_MembersInjector(presenterProvider, newsAdapterProvider, newsListViewProvider);
  }

  public static void injectPresenter(MiguTvChannelListFragment instance, MiguTvChannelListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNewsAdapter(MiguTvChannelListFragment instance, MiguTvChannelItemAdapter newsAdapter) {
    instance.newsAdapter = newsAdapter;
  }

  public static void injectNewsListView(MiguTvChannelListFragment instance, INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }
}
