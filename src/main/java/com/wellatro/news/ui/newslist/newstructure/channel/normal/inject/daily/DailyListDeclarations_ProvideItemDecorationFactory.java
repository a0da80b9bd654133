package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.b34;
import unnamed.n44;

/**
 * Supplies the daily item decoration from the Context given by the provider.
 */
public final class DailyListDeclarations_ProvideItemDecorationFactory implements b34<RecyclerView.ItemDecoration> {
  private final n44<Context> contextProvider;

  public DailyListDeclarations_ProvideItemDecorationFactory(n44<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DailyListDeclarations_ProvideItemDecorationFactory create(n44<Context> contextProvider) {
    return new DailyListDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable public static RecyclerView.ItemDecoration provideInstance(n44<Context> contextProvider) {
    // Context is resolved on each call, so the drawables are loaded fresh for every decoration
    // built.
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    // No d34 wrapper here because the provider method is @Nullable.
    return DailyListDeclarations.provideItemDecoration(context);
  }

  @Nullable
  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }
}
