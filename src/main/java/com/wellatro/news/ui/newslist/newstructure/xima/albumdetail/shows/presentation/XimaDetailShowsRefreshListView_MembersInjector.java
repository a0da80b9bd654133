/*
 * Sets the track adapter on an existing XimaDetailShowsRefreshListView; the list view's factory
 * also calls injectSetRefreshAdapter right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaDetailShowsRefreshListView_MembersInjector implements MembersInjector<XimaDetailShowsRefreshListView> {
  private final Provider<XimaDetailShowsAdapter> adapterProvider;

  public XimaDetailShowsRefreshListView_MembersInjector(
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(XimaDetailShowsRefreshListView instance) {
    // Pulls an adapter from the provider on every call.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<XimaDetailShowsRefreshListView> create(
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    return new XimaDetailShowsRefreshListView_MembersInjector(adapterProvider);
  }

  public static void injectSetRefreshAdapter(
      XimaDetailShowsRefreshListView instance, XimaDetailShowsAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
