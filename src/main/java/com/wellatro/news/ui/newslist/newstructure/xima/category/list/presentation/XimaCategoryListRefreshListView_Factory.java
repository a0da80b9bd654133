/*
 * Builds XimaCategoryListRefreshListView instances for Dagger. get() goes through provideInstance,
 * which constructs the view from the Context provider and then sets its adapter through the
 * members injector's static setter. Every call pulls fresh values from both providers and returns
 * a new view.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListRefreshListView_Factory implements Factory<XimaCategoryListRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaCategoryListAdapter> adapterProvider;

  public XimaCategoryListRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<XimaCategoryListAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaCategoryListRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaCategoryListRefreshListView_Factory create(
      Provider<Context> contextProvider, Provider<XimaCategoryListAdapter> adapterProvider) {
    return new XimaCategoryListRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Builds from a ready Context and never sets the adapter, so a caller using this must call
   * setRefreshAdapter itself.
   */
  public static XimaCategoryListRefreshListView newXimaCategoryListRefreshListView(Context context) {
    return new XimaCategoryListRefreshListView(context);
  }

  public static XimaCategoryListRefreshListView provideInstance(
      Provider<Context> contextProvider, Provider<XimaCategoryListAdapter> adapterProvider) {
    XimaCategoryListRefreshListView instance =
        new XimaCategoryListRefreshListView(contextProvider.get());
    // The adapter can only be applied once the constructor has returned, because the view takes it
    // through a setter.
    XimaCategoryListRefreshListView_MembersInjector.injectSetRefreshAdapter(
        instance, adapterProvider.get());
    return instance;
  }
}
