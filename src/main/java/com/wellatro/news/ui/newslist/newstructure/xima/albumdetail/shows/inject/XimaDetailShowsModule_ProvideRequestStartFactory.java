/*
 * Supplies the request start from XimaDetailShowsModule as an Integer. Unlike the context and doc
 * id factories it has no null check, because proxyProvideRequestStart returns a primitive int that
 * provideInstance autoboxes.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject;

import dagger.internal.Factory;

public final class XimaDetailShowsModule_ProvideRequestStartFactory implements Factory<Integer> {
  private final XimaDetailShowsModule module;

  public XimaDetailShowsModule_ProvideRequestStartFactory(XimaDetailShowsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static XimaDetailShowsModule_ProvideRequestStartFactory create(XimaDetailShowsModule module) {
    return new XimaDetailShowsModule_ProvideRequestStartFactory(module);
  }

  public static Integer provideInstance(XimaDetailShowsModule module) {
    return proxyProvideRequestStart(module);
  }

  /** Proxies {@link XimaDetailShowsModule#provideRequestStart()}. */
  public static int proxyProvideRequestStart(XimaDetailShowsModule instance) {
    return instance.provideRequestStart();
  }
}
