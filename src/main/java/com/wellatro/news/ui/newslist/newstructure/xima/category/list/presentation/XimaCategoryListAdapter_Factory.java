/*
 * Dagger factory for the adapter. Each get() reads a Context and a presenter from their providers
 * and builds a new adapter; any scoping is left to the component that holds this factory.
 * newXimaCategoryListAdapter builds an adapter from values that are already at hand, with no
 * providers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListAdapter_Factory implements Factory<XimaCategoryListAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaCategoryListPresenter> presenterProvider;

  public XimaCategoryListAdapter_Factory(Provider<Context> contextProvider,
      Provider<XimaCategoryListPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public XimaCategoryListAdapter get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  public static XimaCategoryListAdapter_Factory create(Provider<Context> contextProvider,
      Provider<XimaCategoryListPresenter> presenterProvider) {
    return new XimaCategoryListAdapter_Factory(contextProvider, presenterProvider);
  }

  public static XimaCategoryListAdapter provideInstance(Provider<Context> contextProvider,
      Provider<XimaCategoryListPresenter> presenterProvider) {
    // Each provider is read once per call, context first and then presenter, in constructor
    // argument order.
    return new XimaCategoryListAdapter(contextProvider.get(), presenterProvider.get());
  }

  public static XimaCategoryListAdapter newXimaCategoryListAdapter(Context context,
      XimaCategoryListPresenter presenter) {
    return new XimaCategoryListAdapter(context, presenter);
  }
}
