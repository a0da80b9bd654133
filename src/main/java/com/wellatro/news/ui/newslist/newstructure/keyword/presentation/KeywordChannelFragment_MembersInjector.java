/*
 * Fills the three public injected fields of KeywordChannelFragment from providers held since
 * construction. injectMembers pulls one value from each provider per call and assigns it through
 * static helpers that write the field directly.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KeywordChannelFragment_MembersInjector implements MembersInjector<KeywordChannelFragment> {
  private final Provider<KeywordChannelPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public KeywordChannelFragment_MembersInjector(Provider<KeywordChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<KeywordChannelFragment> create(
      Provider<KeywordChannelPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
    return new KeywordChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(KeywordChannelFragment instance) {
    // The order is presenter, list view, then adapter. Each provider's get runs once per
    // injection, so whether this fragment shares instances with others depends on the providers.
    injectPresenter(instance, presenterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
    injectNewsAdapter(instance, newsAdapterProvider.get());
  }

  /**
   * Static, so code that already holds a value can set one field without a provider. The direct
   * assignment requires the field to stay public.
   */
  public static void injectPresenter(KeywordChannelFragment instance,
      KeywordChannelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNewsListView(KeywordChannelFragment instance, INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }

  public static void injectNewsAdapter(KeywordChannelFragment instance, INewsAdapter newsAdapter) {
    instance.newsAdapter = newsAdapter;
  }
}
