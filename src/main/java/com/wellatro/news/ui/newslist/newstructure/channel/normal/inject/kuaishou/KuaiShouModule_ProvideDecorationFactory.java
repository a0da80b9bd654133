/*
 * Supplies the RecyclerView.ItemDecoration from KuaiShouModule.provideDecoration. Each get()
 * resolves a Context from the provider and builds a new decoration.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaiShouModule_ProvideDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public KuaiShouModule_ProvideDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched at call time, so the provider is only asked for one when a decoration
    // is requested.
    return proxyProvideDecoration(contextProvider.get());
  }

  public static KuaiShouModule_ProvideDecorationFactory create(Provider<Context> contextProvider) {
    return new KuaiShouModule_ProvideDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyProvideDecoration(Context context) {
    // A null decoration throws NullPointerException here, because this binding is not @Nullable.
    return Preconditions.checkNotNull(KuaiShouModule.provideDecoration(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
