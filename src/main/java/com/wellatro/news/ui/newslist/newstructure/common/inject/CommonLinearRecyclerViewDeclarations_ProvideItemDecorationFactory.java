/*
 * Dagger factory for the item decoration of CommonLinearRecyclerViewDeclarations. It holds only a
 * Context provider, because the module method is static and needs no module instance.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // The context is fetched on every get. The decoration provider returns null, which passes
    // through unchecked because the method is @Nullable.
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    return CommonLinearRecyclerViewDeclarations.provideItemDecoration(context);
  }
}
