/*
 * Fills the three injected fields of PushNewsListFragment from Dagger providers. injectMembers
 * resolves one value from each provider per call and assigns it through a static helper; the
 * helpers also let a component set each field on its own.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNewsListFragment_MembersInjector implements MembersInjector<PushNewsListFragment> {
  /**
   * Each provider is asked once per injectMembers call; whether the same instance comes back
   * depends on the provider.
   */
  private final Provider<PushNewsListPresenter> presenterProvider;

  private final Provider<INewsListV2> listViewProvider;

  private final Provider<INewsAdapter> adapterProvider;

  public PushNewsListFragment_MembersInjector(Provider<PushNewsListPresenter> presenterProvider, Provider<INewsListV2> listViewProvider, Provider<INewsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(PushNewsListFragment instance) {
    // Order is presenter, list view, adapter; nothing in these assignments depends on that order.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<PushNewsListFragment> create(Provider<PushNewsListPresenter> presenterProvider, Provider<INewsListV2> listViewProvider, Provider<INewsAdapter> adapterProvider) {
    return new PushNewsListFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  public static void injectPresenter(PushNewsListFragment instance, PushNewsListPresenter presenter) {
    // Writes the field directly, so the fragment's injected fields must stay visible to this
    // class.
    instance.presenter = presenter;
  }

  public static void injectListView(PushNewsListFragment instance, INewsListV2 listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(PushNewsListFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }
}
