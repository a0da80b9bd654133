/*
 * Exposes XimaCategoryListModule's Context as a Dagger Factory. Calls go from get through
 * provideInstance to proxyProvideContext and then the module's provideContext. Caching is left to
 * the component's DoubleCheck wrapper.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaCategoryListModule_ProvideContextFactory implements Factory<Context> {
  private final XimaCategoryListModule module;

  public XimaCategoryListModule_ProvideContextFactory(XimaCategoryListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static XimaCategoryListModule_ProvideContextFactory create(XimaCategoryListModule module) {
    return new XimaCategoryListModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(XimaCategoryListModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(XimaCategoryListModule instance) {
    // A module built with a null Context fails here with NullPointerException, before the adapter
    // or list view factories receive it.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
