/*
 * Fills the three @Inject fields of TestNewsListFragment by assigning them directly, which is why
 * those fields are public. injectMembers takes one value from each provider, in the order
 * presenter, list view, adapter, and passes it to the matching static inject method. Each static
 * method can also set its single field on its own.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestNewsListFragment_MembersInjector implements MembersInjector<TestNewsListFragment> {
  /**
   * Each provider is asked once per injectMembers call. Injecting the same fragment again replaces
   * its fields with whatever the providers give at that time.
   */
  private final Provider<TestNewsListPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsAdapterProvider;

  public TestNewsListFragment_MembersInjector(Provider<TestNewsListPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsAdapterProvider = newsAdapterProvider;
  }

  public static MembersInjector<TestNewsListFragment> create(
      Provider<TestNewsListPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsAdapterProvider) {
    return new TestNewsListFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
  }

  @Override
  public void injectMembers(TestNewsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
    injectNewsAdapter(instance, newsAdapterProvider.get());
  }

  public static void injectPresenter(TestNewsListFragment instance,
      TestNewsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNewsListView(TestNewsListFragment instance, INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }

  public static void injectNewsAdapter(TestNewsListFragment instance, INewsAdapter newsAdapter) {
    instance.newsAdapter = newsAdapter;
  }
}
