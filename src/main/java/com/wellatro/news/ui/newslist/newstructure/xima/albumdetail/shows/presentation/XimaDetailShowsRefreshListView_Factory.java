/*
 * Builds XimaDetailShowsRefreshListView for Dagger by constructing it with a Context and then
 * setting the track adapter through the members injector.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsRefreshListView_Factory implements Factory<XimaDetailShowsRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaDetailShowsAdapter> adapterProvider;

  public XimaDetailShowsRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Returns a new view on every call.
   */
  @Override
  public XimaDetailShowsRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaDetailShowsRefreshListView provideInstance(
      Provider<Context> contextProvider,
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    // The constructor takes only a Context, so the adapter must be injected right after
    // construction or the list has none.
    XimaDetailShowsRefreshListView instance =
        new XimaDetailShowsRefreshListView(contextProvider.get());
    XimaDetailShowsRefreshListView_MembersInjector.injectSetRefreshAdapter(
        instance, adapterProvider.get());
    return instance;
  }

  public static XimaDetailShowsRefreshListView_Factory create(
      Provider<Context> contextProvider,
      Provider<XimaDetailShowsAdapter> adapterProvider) {
    return new XimaDetailShowsRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Proxies {@link XimaDetailShowsRefreshListView#XimaDetailShowsRefreshListView(Context)}.
   */
  public static XimaDetailShowsRefreshListView newXimaDetailShowsRefreshListView(
      Context context) {
    // This path skips adapter injection, so the caller must set an adapter itself.
    return new XimaDetailShowsRefreshListView(context);
  }
}
