/*
 * Fills the three injected fields of FollowedItemListFragment. injectMembers pulls the presenter,
 * the adapter and the list view from their providers, in that order, with one get per field, and
 * assigns each one directly. Each static inject method sets a single field and can be called
 * without an injector instance. The providers are held for reuse, so each injectMembers call takes
 * fresh values from them.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowedItemListFragment_MembersInjector
    implements MembersInjector<FollowedItemListFragment> {
  private final Provider<FollowedItemListPresenter> presenterProvider;

  private final Provider<FollowedItemAdapter> newsAdapterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  public FollowedItemListFragment_MembersInjector(
      Provider<FollowedItemListPresenter> presenterProvider,
      Provider<FollowedItemAdapter> newsAdapterProvider,
      Provider<INewsListV2> newsListViewProvider) {
    this.presenterProvider = presenterProvider;
    this.newsAdapterProvider = newsAdapterProvider;
    this.newsListViewProvider = newsListViewProvider;
  }

  public static MembersInjector<FollowedItemListFragment> create(
      Provider<FollowedItemListPresenter> presenterProvider,
      Provider<FollowedItemAdapter> newsAdapterProvider,
      Provider<INewsListV2> newsListViewProvider) {
    return new FollowedItemListFragment_MembersInjector(
        presenterProvider, newsAdapterProvider, newsListViewProvider);
  }

  @Override
  public void injectMembers(FollowedItemListFragment instance) {
    // The order follows the presenter, adapter and list-view providers; each assignment is
    // independent of the others.
    injectPresenter(instance, presenterProvider.get());
    injectNewsAdapter(instance, newsAdapterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
  }

  public static void injectPresenter(
      FollowedItemListFragment instance, FollowedItemListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNewsAdapter(
      FollowedItemListFragment instance, FollowedItemAdapter newsAdapter) {
    instance.newsAdapter = newsAdapter;
  }

  public static void injectNewsListView(
      FollowedItemListFragment instance, INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }
}
