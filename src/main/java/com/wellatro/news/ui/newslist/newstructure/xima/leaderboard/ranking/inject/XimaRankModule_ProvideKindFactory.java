/*
 * Supplies the kind string from XimaRankModule. Each get() calls module.provideKind() and rejects
 * a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaRankModule_ProvideKindFactory implements Factory<String> {
  private final XimaRankModule module;

  public XimaRankModule_ProvideKindFactory(XimaRankModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static XimaRankModule_ProvideKindFactory create(XimaRankModule module) {
    return new XimaRankModule_ProvideKindFactory(module);
  }

  public static String provideInstance(XimaRankModule module) {
    return proxyProvideKind(module);
  }

  public static String proxyProvideKind(XimaRankModule module) {
    // A null kind throws NullPointerException here, so XimaRankPresenter never receives null for
    // this value.
    return Preconditions.checkNotNull(
        module.provideKind(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
