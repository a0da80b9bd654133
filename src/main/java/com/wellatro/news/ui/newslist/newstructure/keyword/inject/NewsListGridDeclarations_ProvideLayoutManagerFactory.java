/*
 * Dagger factory for the grid layout manager. It holds Context and INewsAdapter providers,
 * resolves both on each get() and passes them to NewsListGridDeclarations.provideLayoutManager,
 * rejecting a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsListGridDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the adapter that the layout manager queries for span sizes when that adapter
   * implements IMixFeedIndex.
   */
  private final Provider<INewsAdapter> adapterProvider;

  public NewsListGridDeclarations_ProvideLayoutManagerFactory(Provider<Context> contextProvider,
      Provider<INewsAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider,
      Provider<INewsAdapter> adapterProvider) {
    // The Context is resolved before the adapter. The span lookup captures the adapter reference,
    // so the adapter lives as long as the layout manager.
    return proxyProvideLayoutManager(contextProvider.get(), adapterProvider.get());
  }

  public static NewsListGridDeclarations_ProvideLayoutManagerFactory create(
      Provider<Context> contextProvider, Provider<INewsAdapter> adapterProvider) {
    return new NewsListGridDeclarations_ProvideLayoutManagerFactory(contextProvider, adapterProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context, INewsAdapter adapter) {
    // This is a non-@Nullable provider, so a null layout manager throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(NewsListGridDeclarations.provideLayoutManager(context, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
