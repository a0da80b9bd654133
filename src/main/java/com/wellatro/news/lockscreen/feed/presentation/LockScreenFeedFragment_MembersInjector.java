/*
 * Fills the three injected fields of LockScreenFeedFragment from providers. injectMembers asks
 * each provider for a value and assigns it through a static helper, in the order presenter,
 * adapter, list view. Each helper writes the fragment's public field directly, which is why those
 * fields cannot be private.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.thor.presentation.IRefreshList;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockScreenFeedFragment_MembersInjector implements MembersInjector<LockScreenFeedFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call takes the values that get
   * returns at that moment.
   */
  private final Provider<LockScreenFeedPresenter> presenterProvider;

  private final Provider<INewsAdapter> adapterProvider;

  private final Provider<IRefreshList> newsListViewProvider;

  public LockScreenFeedFragment_MembersInjector(Provider<LockScreenFeedPresenter> presenterProvider,
      Provider<INewsAdapter> adapterProvider, Provider<IRefreshList> newsListViewProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.newsListViewProvider = newsListViewProvider;
  }

  public static MembersInjector<LockScreenFeedFragment> create(
      Provider<LockScreenFeedPresenter> presenterProvider, Provider<INewsAdapter> adapterProvider,
      Provider<IRefreshList> newsListViewProvider) {
    return new LockScreenFeedFragment_MembersInjector(presenterProvider, adapterProvider, newsListViewProvider);
  }

  @Override
  public void injectMembers(LockScreenFeedFragment instance) {
    // Each get runs during injection, so any failure while building a dependency surfaces here,
    // before the fragment calls setView on its presenter.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
  }

  public static void injectPresenter(LockScreenFeedFragment instance,
      LockScreenFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(LockScreenFeedFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNewsListView(LockScreenFeedFragment instance,
      IRefreshList newsListView) {
    instance.newsListView = newsListView;
  }
}
