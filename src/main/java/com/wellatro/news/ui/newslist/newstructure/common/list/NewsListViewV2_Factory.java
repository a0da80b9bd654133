/*
 * A Dagger factory that builds a NewsListViewV2 from the Context provider, then passes an adapter
 * from the second provider to setNewsAdapter. This matches the class's constructor and method
 * injection.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsListViewV2_Factory implements Factory<NewsListViewV2> {
  private final Provider<Context> contextProvider;

  private final Provider<INewsAdapter> mAdapterProvider;

  public NewsListViewV2_Factory(
      Provider<Context> contextProvider, Provider<INewsAdapter> mAdapterProvider) {
    this.contextProvider = contextProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public NewsListViewV2 get() {
    // Each get builds a new view and pulls a new adapter from its provider, unless that provider
    // is itself scoped.
    return provideInstance(contextProvider, mAdapterProvider);
  }

  public static NewsListViewV2 provideInstance(
      Provider<Context> contextProvider, Provider<INewsAdapter> mAdapterProvider) {
    NewsListViewV2 instance = new NewsListViewV2(contextProvider.get());
    NewsListViewV2_MembersInjector.injectSetNewsAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static NewsListViewV2_Factory create(
      Provider<Context> contextProvider, Provider<INewsAdapter> mAdapterProvider) {
    return new NewsListViewV2_Factory(contextProvider, mAdapterProvider);
  }

  /**
   * This skips the adapter step, so the caller must call setNewsAdapter itself.
   */
  public static NewsListViewV2 newNewsListViewV2(Context context) {
    return new NewsListViewV2(context);
  }
}
