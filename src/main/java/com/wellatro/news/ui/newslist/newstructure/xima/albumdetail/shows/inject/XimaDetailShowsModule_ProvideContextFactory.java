/*
 * Adapts XimaDetailShowsModule.provideContext to a Factory. get goes through provideInstance to
 * proxyProvideContext, which calls the module and passes the result through
 * NonNullChecker.checkNotNullWithMessage with a message about non-@Nullable @Provides methods.
 * Nothing is cached here; the component's DoubleCheck wrapper limits the module call to one per
 * component.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaDetailShowsModule_ProvideContextFactory implements Factory<Context> {
  private final XimaDetailShowsModule module;

  public XimaDetailShowsModule_ProvideContextFactory(XimaDetailShowsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static XimaDetailShowsModule_ProvideContextFactory create(XimaDetailShowsModule module) {
    return new XimaDetailShowsModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(XimaDetailShowsModule module) {
    return proxyProvideContext(module);
  }

  /** Proxies {@link XimaDetailShowsModule#provideContext()}. */
  public static Context proxyProvideContext(XimaDetailShowsModule instance) {
    return NonNullChecker.checkNotNullWithMessage(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
