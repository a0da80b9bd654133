package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

/**
 * Supplies the daily layout manager built from the Context given by the provider.
 */
public final class DailyListDeclarations_ProvideLayoutManagerFactory implements b34<RecyclerView.LayoutManager> {
  private final n44<Context> contextProvider;

  public DailyListDeclarations_ProvideLayoutManagerFactory(n44<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DailyListDeclarations_ProvideLayoutManagerFactory create(n44<Context> contextProvider) {
    return new DailyListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(n44<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // The method is not @Nullable, so its result goes through d34.b with the matching message.
    return d34.b(DailyListDeclarations.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }
}
