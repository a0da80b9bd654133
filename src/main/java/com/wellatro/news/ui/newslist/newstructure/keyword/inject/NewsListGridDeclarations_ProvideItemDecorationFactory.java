/*
 * Dagger factory for the grid divider decoration: get() resolves a Context from its provider and
 * passes it to NewsListGridDeclarations.provideItemDecoration.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsListGridDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public NewsListGridDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Nullable
  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched on every get(), and the decoration is built from that context's
    // resources.
    return proxyProvideItemDecoration(contextProvider.get());
  }

  public static NewsListGridDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new NewsListGridDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    // Because the provider method is @Nullable, the result is returned without
    // Preconditions.checkNotNull, unlike in the layout manager factory.
    return NewsListGridDeclarations.provideItemDecoration(context);
  }
}
