/*
 * Builds VerticalNavigationRefreshListView instances for injection in two steps: construct the
 * view with a Context, then inject its adapter through setRefreshAdapter.
 * newVerticalNavigationRefreshListView does only the first step, so a view made that way has no
 * adapter until one is set separately.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationRefreshListView_Factory
    implements Factory<VerticalNavigationRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<VerticalNavigationAdapter> adapterProvider;

  public VerticalNavigationRefreshListView_Factory(
      Provider<Context> contextProvider, Provider<VerticalNavigationAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VerticalNavigationRefreshListView get() {
    // Each call creates a new view and asks the adapter provider again; this factory holds neither
    // object.
    return provideInstance(contextProvider, adapterProvider);
  }

  public static VerticalNavigationRefreshListView_Factory create(
      Provider<Context> contextProvider, Provider<VerticalNavigationAdapter> adapterProvider) {
    return new VerticalNavigationRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static VerticalNavigationRefreshListView provideInstance(
      Provider<Context> contextProvider, Provider<VerticalNavigationAdapter> adapterProvider) {
    VerticalNavigationRefreshListView instance =
        new VerticalNavigationRefreshListView(contextProvider.get());
    VerticalNavigationRefreshListView_MembersInjector.injectSetRefreshAdapter(
        instance, adapterProvider.get());
    return instance;
  }

  public static VerticalNavigationRefreshListView newVerticalNavigationRefreshListView(
      Context context) {
    return new VerticalNavigationRefreshListView(context);
  }
}
