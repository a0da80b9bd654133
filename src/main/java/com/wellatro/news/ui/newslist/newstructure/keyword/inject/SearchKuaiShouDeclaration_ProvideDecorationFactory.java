package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

/**
 * Factory for the staggered grid decoration; the Context is read from its provider on every get().
 */
public final class SearchKuaiShouDeclaration_ProvideDecorationFactory implements b34<RecyclerView.ItemDecoration> {
  private final n44<Context> contextProvider;

  public SearchKuaiShouDeclaration_ProvideDecorationFactory(n44<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideInstance(n44<Context> contextProvider) {
    return proxyProvideDecoration(contextProvider.get());
  }

  public static SearchKuaiShouDeclaration_ProvideDecorationFactory create(
      n44<Context> contextProvider) {
    return new SearchKuaiShouDeclaration_ProvideDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyProvideDecoration(Context context) {
    // The decoration binding is not nullable, so the result is passed through d34.b.
    return d34.b(SearchKuaiShouDeclaration.provideDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
