/*
 * Exposes XimaCategoryListModule's category id as a Dagger Factory. get, provideInstance and
 * proxyProvideCategoryId each delegate to the next, ending in module.provideCategoryId(). Nothing
 * is cached here; the component's DoubleCheck wrapper does that.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaCategoryListModule_ProvideCategoryIdFactory implements Factory<String> {
  private final XimaCategoryListModule module;

  public XimaCategoryListModule_ProvideCategoryIdFactory(XimaCategoryListModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static XimaCategoryListModule_ProvideCategoryIdFactory create(
      XimaCategoryListModule module) {
    return new XimaCategoryListModule_ProvideCategoryIdFactory(module);
  }

  public static String provideInstance(XimaCategoryListModule module) {
    return proxyProvideCategoryId(module);
  }

  public static String proxyProvideCategoryId(XimaCategoryListModule instance) {
    // A null category id throws NullPointerException with this message on the first get, instead
    // of reaching the presenter.
    return Preconditions.checkNotNull(instance.provideCategoryId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
