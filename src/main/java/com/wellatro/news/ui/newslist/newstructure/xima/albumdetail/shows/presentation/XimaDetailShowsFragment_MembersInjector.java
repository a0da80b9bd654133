/*
 * Writes a XimaDetailShowsFragment's three @Inject fields from providers. The component calls the
 * static injectPresenter, injectListView and injectAdapter methods with its own memoized
 * providers, and these assign the public fields directly. injectMembers does the same from the
 * providers held by an instance, in presenter, list view, adapter order. Each injectMembers call
 * fetches from the providers again, so with unscoped providers a second injection would replace
 * the fields with new objects.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaDetailShowsFragment_MembersInjector implements MembersInjector<XimaDetailShowsFragment> {
  private final Provider<XimaDetailShowsPresenter> presenterProvider;

  private final Provider<XimaDetailShowsRefreshListView> listViewProvider;

  private final Provider<XimaDetailShowsAdapter> adapterProvider;

  public XimaDetailShowsFragment_MembersInjector(
      Provider<XimaDetailShowsPresenter> presenterProvider,
      Provider<XimaDetailShowsRefreshListView> listViewProvider,
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(XimaDetailShowsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Builds the instance form; it only stores the three providers without calling them.
   */
  public static MembersInjector<XimaDetailShowsFragment> create(
      Provider<XimaDetailShowsPresenter> presenterProvider,
      Provider<XimaDetailShowsRefreshListView> listViewProvider,
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    return new XimaDetailShowsFragment_MembersInjector(
        presenterProvider, listViewProvider, adapterProvider);
  }

  public static void injectAdapter(XimaDetailShowsFragment instance, XimaDetailShowsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectListView(XimaDetailShowsFragment instance, XimaDetailShowsRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectPresenter(XimaDetailShowsFragment instance, XimaDetailShowsPresenter presenter) {
    instance.presenter = presenter;
  }
}
