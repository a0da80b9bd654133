/*
 * Dagger factory for the item decoration of NewsListDeclarations. It holds only a Context provider
 * because the module method is static. Each get resolves the context and builds a new
 * CardDividerItemDecoration from four drawables.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsListDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public NewsListDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static NewsListDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new NewsListDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    // The provider is @Nullable, so its result is passed on without a null check.
    return NewsListDeclarations.provideItemDecoration(context);
  }
}
