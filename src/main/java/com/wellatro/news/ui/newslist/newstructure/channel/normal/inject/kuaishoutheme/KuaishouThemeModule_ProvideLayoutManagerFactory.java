/*
 * Stateless Dagger factory for the Kuaishou-theme layout manager, and create always returns the
 * single INSTANCE. Each get calls KuaishouThemeModule.provideLayoutManager again, which yields a
 * new three-column staggered grid every time. That result is then passed to
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class KuaishouThemeModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private static final KuaishouThemeModule_ProvideLayoutManagerFactory INSTANCE = new KuaishouThemeModule_ProvideLayoutManagerFactory();

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance();
  }

  public static KuaishouThemeModule_ProvideLayoutManagerFactory create() {
    return INSTANCE;
  }

  public static RecyclerView.LayoutManager provideInstance() {
    return proxyProvideLayoutManager();
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager() {
    return NonNullChecker.checkNotNull(KuaishouThemeModule.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
