/*
 * Assigns VerticalFragment's three @Inject fields from Dagger Providers, pulling one value from
 * each on every injectMembers call. The order is presenter, list view, then adapter, which differs
 * from the field order in the fragment; only the order of the get() calls is affected, since each
 * value lands in its own public field through a static inject method.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerticalFragment_MembersInjector implements MembersInjector<VerticalFragment> {
  private final Provider<VerticalPresenter> presenterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  private final Provider<INewsAdapter> newsListViewAdapterProvider;

  public VerticalFragment_MembersInjector(Provider<VerticalPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsListViewAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsListViewAdapterProvider = newsListViewAdapterProvider;
  }

  public static MembersInjector<VerticalFragment> create(
      Provider<VerticalPresenter> presenterProvider,
      Provider<INewsListV2> newsListViewProvider,
      Provider<INewsAdapter> newsListViewAdapterProvider) {
    return new VerticalFragment_MembersInjector(presenterProvider, newsListViewProvider, newsListViewAdapterProvider);
  }

  @Override
  public void injectMembers(VerticalFragment instance) {
    // Values come straight from the providers, so whether this fragment shares objects with others
    // depends on how the providers were set up.
    injectPresenter(instance, presenterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
    injectNewsListViewAdapter(instance, newsListViewAdapterProvider.get());
  }

  /**
   * Static and public so a component can assign one field from a value it already has, skipping
   * the providers.
   */
  public static void injectPresenter(VerticalFragment instance,
      VerticalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNewsListView(VerticalFragment instance,
      INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }

  public static void injectNewsListViewAdapter(VerticalFragment instance,
      INewsAdapter newsListViewAdapter) {
    instance.newsListViewAdapter = newsListViewAdapter;
  }
}
