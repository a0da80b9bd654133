package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.content.Context;

import unnamed.b34;
import unnamed.n44;

/**
 * Builds the adapter from the context provider, once per get().
 */
public final class MyDiscoveryViewAdapter_Factory implements b34<MyDiscoveryViewAdapter> {
  private final n44<Context> contextProvider;

  public MyDiscoveryViewAdapter_Factory(n44<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyDiscoveryViewAdapter get() {
    return provideInstance(contextProvider);
  }

  public static MyDiscoveryViewAdapter_Factory create(n44<Context> contextProvider) {
    return new MyDiscoveryViewAdapter_Factory(contextProvider);
  }

  public static MyDiscoveryViewAdapter newMyDiscoveryViewAdapter(Context context) {
    return new MyDiscoveryViewAdapter(context);
  }

  public static MyDiscoveryViewAdapter provideInstance(n44<Context> contextProvider) {
    // Takes its context from the provider, which in the fragment is the module's context.
    return new MyDiscoveryViewAdapter(contextProvider.get());
  }
}
