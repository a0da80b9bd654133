/*
 * Creates XimaPaidRefreshListView instances for injection. provideInstance constructs the view
 * from the provided Context and then attaches the provided adapter through the list view's members
 * injector. The static newXimaPaidRefreshListView builds a view with no adapter, and the caller
 * must attach one.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPaidRefreshListView_Factory implements Factory<XimaPaidRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaPaidAdapter> adapterProvider;

  public XimaPaidRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<XimaPaidAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaPaidRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaPaidRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<XimaPaidAdapter> adapterProvider) {
    return new XimaPaidRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static XimaPaidRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<XimaPaidAdapter> adapterProvider) {
    XimaPaidRefreshListView instance = new XimaPaidRefreshListView(contextProvider.get());
    // The adapter is set after construction, in the same order as method injection, so the view
    // has its adapter only once this line has run.
    XimaPaidRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static XimaPaidRefreshListView newXimaPaidRefreshListView(Context context) {
    return new XimaPaidRefreshListView(context);
  }
}
