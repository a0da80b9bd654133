/*
 * Fills the three injected fields of VerticalNavigationFragment from providers. injectMembers asks
 * each provider for a value in a fixed order: presenter, then list view, then adapter. Each value
 * is written through a static helper that assigns the public field directly. The helpers can also
 * be called on their own to set a single field.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerticalNavigationFragment_MembersInjector
    implements MembersInjector<VerticalNavigationFragment> {
  private final Provider<VerticalNavigationPresenter> presenterProvider;

  private final Provider<VerticalNavigationRefreshListView> newsListViewProvider;

  private final Provider<VerticalNavigationAdapter> newsListViewAdapterProvider;

  public VerticalNavigationFragment_MembersInjector(
      Provider<VerticalNavigationPresenter> presenterProvider,
      Provider<VerticalNavigationRefreshListView> newsListViewProvider,
      Provider<VerticalNavigationAdapter> newsListViewAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.newsListViewProvider = newsListViewProvider;
    this.newsListViewAdapterProvider = newsListViewAdapterProvider;
  }

  /**
   * Static shorthand for the constructor, taking the same three providers in the same order.
   */
  public static MembersInjector<VerticalNavigationFragment> create(
      Provider<VerticalNavigationPresenter> presenterProvider,
      Provider<VerticalNavigationRefreshListView> newsListViewProvider,
      Provider<VerticalNavigationAdapter> newsListViewAdapterProvider) {
    return new VerticalNavigationFragment_MembersInjector(
        presenterProvider, newsListViewProvider, newsListViewAdapterProvider);
  }

  @Override
  public void injectMembers(VerticalNavigationFragment instance) {
    // Each get may create a new object or return a scoped one; that depends on the provider
    // supplied at construction.
    injectPresenter(instance, presenterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
    injectNewsListViewAdapter(instance, newsListViewAdapterProvider.get());
  }

  public static void injectPresenter(
      VerticalNavigationFragment instance, VerticalNavigationPresenter presenter) {
    // Writes the public field directly, with no setter and no null check.
    instance.presenter = presenter;
  }

  public static void injectNewsListView(
      VerticalNavigationFragment instance,
      VerticalNavigationRefreshListView newsListView) {
    instance.newsListView = newsListView;
  }

  public static void injectNewsListViewAdapter(
      VerticalNavigationFragment instance,
      VerticalNavigationAdapter newsListViewAdapter) {
    instance.newsListViewAdapter = newsListViewAdapter;
  }
}
