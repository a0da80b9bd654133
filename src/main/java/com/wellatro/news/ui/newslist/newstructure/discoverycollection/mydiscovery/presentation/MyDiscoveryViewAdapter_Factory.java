/*
 * Creates MyDiscoveryViewAdapter from a provided Context. get() and provideInstance ask the
 * Context provider each time and build a new adapter, while newMyDiscoveryViewAdapter takes a
 * Context directly. That Context determines the inflater the adapter uses for every row.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryViewAdapter_Factory implements Factory<MyDiscoveryViewAdapter> {
  private final Provider<Context> contextProvider;

  public MyDiscoveryViewAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyDiscoveryViewAdapter get() {
    return provideInstance(contextProvider);
  }

  public static MyDiscoveryViewAdapter_Factory create(Provider<Context> contextProvider) {
    return new MyDiscoveryViewAdapter_Factory(contextProvider);
  }

  public static MyDiscoveryViewAdapter newMyDiscoveryViewAdapter(Context context) {
    return new MyDiscoveryViewAdapter(context);
  }

  public static MyDiscoveryViewAdapter provideInstance(Provider<Context> contextProvider) {
    return new MyDiscoveryViewAdapter(contextProvider.get());
  }
}
