/*
 * Dagger factory for the Olympic channel's layout manager. Each get asks the stored Context
 * provider for a Context and passes it to OlympicListDeclarations.provideLayoutManager. That
 * builds a new CrashCatcherLinearLayoutManager with recycling on detach, so this factory caches
 * nothing itself.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class OlympicListDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  public OlympicListDeclarations_ProvideLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }

  public static OlympicListDeclarations_ProvideLayoutManagerFactory create(
      Provider<Context> contextProvider) {
    return new OlympicListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
    // A fresh Context is taken from the provider on every call, and a new layout manager is built
    // from it.
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // Static entry used by provideInstance, which also works directly when a Context is already at
    // hand. The result goes through NonNullChecker.checkNotNull with the message for a
    // non-@Nullable provider.
    return NonNullChecker.checkNotNull(OlympicListDeclarations.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
