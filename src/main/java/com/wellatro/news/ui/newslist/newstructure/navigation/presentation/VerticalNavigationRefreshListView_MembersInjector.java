/*
 * Applies method injection to VerticalNavigationRefreshListView by passing an adapter from the
 * provider into setRefreshAdapter. The static injectSetRefreshAdapter is also the step the view's
 * factory calls after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerticalNavigationRefreshListView_MembersInjector
    implements MembersInjector<VerticalNavigationRefreshListView> {
  private final Provider<VerticalNavigationAdapter> adapterProvider;

  public VerticalNavigationRefreshListView_MembersInjector(
      Provider<VerticalNavigationAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<VerticalNavigationRefreshListView> create(
      Provider<VerticalNavigationAdapter> adapterProvider) {
    return new VerticalNavigationRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(VerticalNavigationRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(
      VerticalNavigationRefreshListView instance, VerticalNavigationAdapter adapter) {
    // Goes through the view's own method, so the adapter is installed with setAdapter rather than
    // stored in a field.
    instance.setRefreshAdapter(adapter);
  }
}
