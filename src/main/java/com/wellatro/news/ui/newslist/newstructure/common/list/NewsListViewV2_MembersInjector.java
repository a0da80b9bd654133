/*
 * Performs NewsListViewV2's method injection: it fetches an INewsAdapter from its provider and
 * hands it to setNewsAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsListViewV2_MembersInjector implements MembersInjector<NewsListViewV2> {
  private final Provider<INewsAdapter> mAdapterProvider;

  public NewsListViewV2_MembersInjector(Provider<INewsAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public void injectMembers(NewsListViewV2 instance) {
    injectSetNewsAdapter(instance, mAdapterProvider.get());
  }

  public static MembersInjector<NewsListViewV2> create(Provider<INewsAdapter> mAdapterProvider) {
    return new NewsListViewV2_MembersInjector(mAdapterProvider);
  }

  /**
   * It is static so the factory can reuse it right after construction. Calling it again on the
   * same view replaces the adapter and links it back again.
   */
  public static void injectSetNewsAdapter(NewsListViewV2 instance, INewsAdapter adapter) {
    instance.setNewsAdapter(adapter);
  }
}
