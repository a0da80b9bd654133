/*
 * Adapts XimaDetailShowsModule.provideDocId to a Factory through the same get, provideInstance and
 * proxy chain as the context factory. It holds no cache, so every direct get calls the module
 * again.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaDetailShowsModule_ProvideDocIdFactory implements Factory<String> {
  private final XimaDetailShowsModule module;

  public XimaDetailShowsModule_ProvideDocIdFactory(XimaDetailShowsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static XimaDetailShowsModule_ProvideDocIdFactory create(XimaDetailShowsModule module) {
    return new XimaDetailShowsModule_ProvideDocIdFactory(module);
  }

  public static String provideInstance(XimaDetailShowsModule module) {
    return proxyProvideDocId(module);
  }

  /** Proxies {@link XimaDetailShowsModule#provideDocId()}. */
  public static String proxyProvideDocId(XimaDetailShowsModule instance) {
    // The module's value is handed to NonNullChecker.checkNotNullWithMessage before it is
    // returned.
    return NonNullChecker.checkNotNullWithMessage(
        instance.provideDocId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
