/*
 * Dagger factory for the layout manager of NewsListDeclarations. It keeps only a Context provider
 * because the module method is static, and each get resolves the context and builds a new
 * CrashCatcherLinearLayoutManager.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class NewsListDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  public NewsListDeclarations_ProvideLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }

  public static NewsListDeclarations_ProvideLayoutManagerFactory create(
      Provider<Context> contextProvider) {
    return new NewsListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // The provider is not @Nullable, so its result goes through NonNullChecker.checkNotNull with
    // the message shown before it is returned.
    return NonNullChecker.checkNotNull(NewsListDeclarations.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
