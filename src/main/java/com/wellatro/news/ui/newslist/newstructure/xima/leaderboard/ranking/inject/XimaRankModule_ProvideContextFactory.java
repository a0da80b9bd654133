/*
 * Supplies the Context bound by XimaRankModule. Each get() calls module.provideContext() and
 * passes the result through a null check before it enters the graph.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaRankModule_ProvideContextFactory implements Factory<Context> {
  private final XimaRankModule module;

  public XimaRankModule_ProvideContextFactory(XimaRankModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static XimaRankModule_ProvideContextFactory create(XimaRankModule module) {
    return new XimaRankModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(XimaRankModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(XimaRankModule module) {
    // A null from the module throws NullPointerException with this message, so neither the adapter
    // nor the list view ever receives a null Context.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
