/*
 * Dagger factory that builds the Kuaishou-theme spacing decoration. Each get fetches a Context
 * from the stored provider and passes it to KuaishouThemeModule.provideDecoration, so every call
 * builds a new decoration. The result goes through NonNullChecker.checkNotNull with the message
 * for a non-@Nullable provider.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class KuaishouThemeModule_ProvideDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public KuaishouThemeModule_ProvideDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }

  public static KuaishouThemeModule_ProvideDecorationFactory create(
      Provider<Context> contextProvider) {
    return new KuaishouThemeModule_ProvideDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    // The Context is resolved on each call rather than being stored by the factory.
    return proxyProvideDecoration(contextProvider.get());
  }

  public static RecyclerView.ItemDecoration proxyProvideDecoration(Context context) {
    return NonNullChecker.checkNotNull(KuaishouThemeModule.provideDecoration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
