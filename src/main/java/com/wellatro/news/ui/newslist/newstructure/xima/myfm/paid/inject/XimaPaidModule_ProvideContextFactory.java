/*
 * Adapts XimaPaidModule.provideContext() to a Factory: get() goes through provideInstance to
 * proxyProvideContext, which calls the module on every request and passes the result to
 * NonNullChecker.checkNotNull with a message that @Provides methods may not return null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaPaidModule_ProvideContextFactory implements Factory<Context> {
  private final XimaPaidModule module;

  public XimaPaidModule_ProvideContextFactory(XimaPaidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(XimaPaidModule module) {
    return proxyProvideContext(module);
  }

  public static XimaPaidModule_ProvideContextFactory create(XimaPaidModule module) {
    return new XimaPaidModule_ProvideContextFactory(module);
  }

  /**
   * No caching here; DaggerXimaPaidComponent wraps this factory in DoubleCheck so the module is
   * asked once.
   */
  public static Context proxyProvideContext(XimaPaidModule instance) {
    return NonNullChecker.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
