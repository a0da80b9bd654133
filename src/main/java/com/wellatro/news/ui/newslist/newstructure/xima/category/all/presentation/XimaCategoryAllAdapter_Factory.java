/*
 * Dagger factory that builds a XimaCategoryAllAdapter from a Context, taken either from a Provider
 * or passed in directly.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllAdapter_Factory implements Factory<XimaCategoryAllAdapter> {
  private final Provider<Context> contextProvider;

  public XimaCategoryAllAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public XimaCategoryAllAdapter get() {
    return provideInstance(contextProvider);
  }

  public static XimaCategoryAllAdapter provideInstance(Provider<Context> contextProvider) {
    // Reads the Context each time it runs, so each call makes a new adapter; in the component this
    // factory sits behind DoubleCheck, which limits it to one call.
    return new XimaCategoryAllAdapter(contextProvider.get());
  }

  public static XimaCategoryAllAdapter_Factory create(Provider<Context> contextProvider) {
    return new XimaCategoryAllAdapter_Factory(contextProvider);
  }

  /**
   * Builds from a plain Context with no Provider involved.
   */
  public static XimaCategoryAllAdapter newXimaCategoryAllAdapter(Context context) {
    return new XimaCategoryAllAdapter(context);
  }
}
