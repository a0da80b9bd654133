/*
 * Dagger factory for the Olympic channel's card divider decoration. It stores the Context provider
 * passed at construction, and on each get it takes a Context from it and calls
 * OlympicListDeclarations.provideItemDecoration. That builds a new decoration per call, returned
 * without a null check because the provider is @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OlympicListDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public OlympicListDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static OlympicListDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new OlympicListDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched on each call rather than being stored, and no caching happens here.
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    return OlympicListDeclarations.provideItemDecoration(context);
  }
}
