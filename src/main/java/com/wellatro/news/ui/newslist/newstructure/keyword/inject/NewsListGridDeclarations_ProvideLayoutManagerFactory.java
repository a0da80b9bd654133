package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

/**
 * Factory for the grid layout manager; the Context and the adapter are both read from their
 * providers on each get().
 */
public final class NewsListGridDeclarations_ProvideLayoutManagerFactory implements b34<RecyclerView.LayoutManager> {
  private final n44<Context> contextProvider;

  private final n44<INewsAdapter> adapterProvider;

  public NewsListGridDeclarations_ProvideLayoutManagerFactory(n44<Context> contextProvider,
      n44<INewsAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(n44<Context> contextProvider,
      n44<INewsAdapter> adapterProvider) {
    // The adapter passed in here is the one whose IMixFeedIndex span sizes the layout manager will
    // use.
    return proxyProvideLayoutManager(contextProvider.get(), adapterProvider.get());
  }

  public static NewsListGridDeclarations_ProvideLayoutManagerFactory create(
      n44<Context> contextProvider, n44<INewsAdapter> adapterProvider) {
    return new NewsListGridDeclarations_ProvideLayoutManagerFactory(contextProvider, adapterProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context, INewsAdapter adapter) {
    // The layout manager is not nullable, so the result passes through d34.b before it is
    // returned.
    return d34.b(NewsListGridDeclarations.provideLayoutManager(context, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
