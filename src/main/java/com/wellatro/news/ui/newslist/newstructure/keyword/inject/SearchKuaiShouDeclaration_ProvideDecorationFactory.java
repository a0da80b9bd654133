/*
 * Dagger factory for the staggered-grid spacing decoration: get() resolves a Context, passes it to
 * SearchKuaiShouDeclaration.provideDecoration and null-checks the decoration.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchKuaiShouDeclaration_ProvideDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public SearchKuaiShouDeclaration_ProvideDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // The Context is pulled from the provider on every call, so each get() builds a new
    // decoration.
    return proxyProvideDecoration(contextProvider.get());
  }

  public static SearchKuaiShouDeclaration_ProvideDecorationFactory create(
      Provider<Context> contextProvider) {
    return new SearchKuaiShouDeclaration_ProvideDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyProvideDecoration(Context context) {
    // This provider is not @Nullable, so unlike in the item animator factories, a null decoration
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(SearchKuaiShouDeclaration.provideDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
