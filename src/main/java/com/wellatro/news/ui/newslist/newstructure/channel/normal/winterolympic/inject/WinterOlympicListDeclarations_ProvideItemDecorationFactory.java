/*
 * Dagger factory for the divider decoration. It keeps a Context provider and resolves it on each
 * get(), then passes the context to the module. Each call therefore builds a new decoration, which
 * registers itself for night mode changes in its constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicListDeclarations_ProvideItemDecorationFactory
    implements Factory<RecyclerView.ItemDecoration> {
  /**
   * Queried at every get(), not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  public WinterOlympicListDeclarations_ProvideItemDecorationFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WinterOlympicListDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new WinterOlympicListDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    // No null check here, unlike the layout manager factory, since the binding is nullable.
    return WinterOlympicListDeclarations.provideItemDecoration(context);
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }
}
