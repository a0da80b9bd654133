/*
 * Builds a DailyPaperItemDecoration on each get(): provideInstance takes a Context from its
 * provider and the proxy passes it to DailyListDeclarations.provideItemDecoration.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailyListDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  /**
   * Asked for a Context once per decoration built, since the drawables are loaded from that
   * context.
   */
  private final Provider<Context> contextProvider;

  public DailyListDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DailyListDeclarations_ProvideItemDecorationFactory create(Provider<Context> contextProvider) {
    return new DailyListDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    return DailyListDeclarations.provideItemDecoration(context);
  }

  @Nullable
  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }
}
