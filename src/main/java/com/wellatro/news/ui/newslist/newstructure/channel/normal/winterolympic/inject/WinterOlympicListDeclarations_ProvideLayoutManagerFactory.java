package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

public final class WinterOlympicListDeclarations_ProvideLayoutManagerFactory
    implements b34<RecyclerView.LayoutManager> {
  private final n44<Context> contextProvider;

  public WinterOlympicListDeclarations_ProvideLayoutManagerFactory(
      n44<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WinterOlympicListDeclarations_ProvideLayoutManagerFactory create(
      n44<Context> contextProvider) {
    return new WinterOlympicListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(n44<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // d34.b receives the value and the error message for a null result.
    return d34.b(
        WinterOlympicListDeclarations.provideLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }
}
