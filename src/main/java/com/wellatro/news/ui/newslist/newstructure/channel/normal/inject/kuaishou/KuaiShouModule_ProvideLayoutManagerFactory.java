/*
 * Supplies KuaiShouModule's staggered-grid layout manager through one shared, stateless factory
 * instance. Each get() still builds a new layout manager.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KuaiShouModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private static final KuaiShouModule_ProvideLayoutManagerFactory INSTANCE = new KuaiShouModule_ProvideLayoutManagerFactory();

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance();
  }

  public static RecyclerView.LayoutManager provideInstance() {
    return proxyProvideLayoutManager();
  }

  /**
   * Returns the same INSTANCE on every call, since the factory has no dependencies to hold.
   */
  public static KuaiShouModule_ProvideLayoutManagerFactory create() {
    return INSTANCE;
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(KuaiShouModule.provideLayoutManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
