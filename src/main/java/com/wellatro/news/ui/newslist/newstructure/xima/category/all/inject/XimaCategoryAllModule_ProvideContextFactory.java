/*
 * Supplies the Context held by XimaCategoryAllModule as a Dagger factory; get, provideInstance and
 * proxyProvideContext all end in the module's provideContext call.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaCategoryAllModule_ProvideContextFactory implements Factory<Context> {
  private final XimaCategoryAllModule module;

  public XimaCategoryAllModule_ProvideContextFactory(XimaCategoryAllModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(XimaCategoryAllModule module) {
    return proxyProvideContext(module);
  }

  public static XimaCategoryAllModule_ProvideContextFactory create(XimaCategoryAllModule module) {
    return new XimaCategoryAllModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(XimaCategoryAllModule instance) {
    // A null result from provideContext goes to checkNotNull with a message saying a non-@Nullable
    // @Provides method may not return null.
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
