/*
 * Builds XimaHistoryRefreshListView instances for dependency injection. get() and
 * provideInstance() create the view from the supplied Context and then hand it an adapter through
 * the members injector's setter, so the view exists before its adapter is set.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryRefreshListView_Factory implements Factory<XimaHistoryRefreshListView> {
  private final Provider<Context> contextProvider;
  private final Provider<XimaHistoryAdapter> adapterProvider;

  public XimaHistoryRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<XimaHistoryAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaHistoryRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaHistoryRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<XimaHistoryAdapter> adapterProvider) {
    return new XimaHistoryRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static XimaHistoryRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<XimaHistoryAdapter> adapterProvider) {
    // The constructor runs first because setRefreshAdapter can only be called on an instance that
    // already exists.
    XimaHistoryRefreshListView instance = new XimaHistoryRefreshListView(contextProvider.get());
    XimaHistoryRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Unlike provideInstance, this path only constructs the view and leaves setRefreshAdapter
   * uncalled.
   */
  public static XimaHistoryRefreshListView newXimaHistoryRefreshListView(Context context) {
    return new XimaHistoryRefreshListView(context);
  }
}
