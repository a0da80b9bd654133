/*
 * Fills the three @Inject fields of TestAdListFragment from providers. The providers are captured
 * once in the constructor. Each injectMembers call then asks every provider for a value, in the
 * order presenter, list view, adapter, and writes it straight into the public field. The static
 * inject methods let a caller set one field directly without going through a provider.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestAdListFragment_MembersInjector implements MembersInjector<TestAdListFragment> {
  private final Provider<TestAdListPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public TestAdListFragment_MembersInjector(
      Provider<TestAdListPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<TestAdListFragment> create(
      Provider<TestAdListPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new TestAdListFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  public static void injectNewsAdapter(TestAdListFragment instance, INewsAdapter newsAdapter) {
    instance.newsAdapter = newsAdapter;
  }

  public static void injectNewsListView(TestAdListFragment instance, INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }

  public static void injectPresenter(TestAdListFragment instance, TestAdListPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(TestAdListFragment instance) {
    // Each get may return a shared or a new instance depending on the provider's scope; this class
    // caches nothing itself.
    injectPresenter(instance, presenterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
    injectNewsAdapter(instance, newsAdapterProvider.get());
  }
}
