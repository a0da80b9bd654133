/*
 * Supplies the ranking id from XimaRankModule as an Integer, calling module.provideId() on every
 * get().
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import dagger.internal.Factory;

public final class XimaRankModule_ProvideIdFactory implements Factory<Integer> {
  private final XimaRankModule module;

  public XimaRankModule_ProvideIdFactory(XimaRankModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static XimaRankModule_ProvideIdFactory create(XimaRankModule module) {
    return new XimaRankModule_ProvideIdFactory(module);
  }

  public static Integer provideInstance(XimaRankModule module) {
    return proxyProvideId(module);
  }

  /**
   * provideId returns a primitive int, so no null check is needed; provideInstance boxes the value
   * to Integer.
   */
  public static int proxyProvideId(XimaRankModule module) {
    return module.provideId();
  }
}
