/*
 * Dagger factory for the layout manager. Each get() resolves the Context provider, asks the module
 * for a new CrashCatcherLinearLayoutManager, and rejects a null result. create() returns a new
 * factory each time, since every instance carries its own provider.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WinterOlympicListDeclarations_ProvideLayoutManagerFactory
    implements Factory<RecyclerView.LayoutManager> {
  /**
   * Read lazily, once per get() call.
   */
  private final Provider<Context> contextProvider;

  public WinterOlympicListDeclarations_ProvideLayoutManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WinterOlympicListDeclarations_ProvideLayoutManagerFactory create(
      Provider<Context> contextProvider) {
    return new WinterOlympicListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // Throws NullPointerException with this message if the module returns null. The module shown
    // always returns a new object, so the check passes.
    return Preconditions.checkNotNull(
        WinterOlympicListDeclarations.provideLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }
}
