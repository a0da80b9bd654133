/*
 * Supplies a RecyclerView item decoration to a Dagger graph by handing a Context to
 * PopularRecyclerViewDeclarations.provideItemDecoration. Calls run from get() through
 * provideInstance, which resolves the context, to proxyProvideItemDecoration, which calls the
 * declaration. The result may be null and is passed back without any check.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularRecyclerViewDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public PopularRecyclerViewDeclarations_ProvideItemDecorationFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PopularRecyclerViewDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new PopularRecyclerViewDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    // A null from the declaration is returned unchanged, which is why this method and get() are
    // marked @Nullable.
    RecyclerView.ItemDecoration result = PopularRecyclerViewDeclarations.provideItemDecoration(context);
    return result;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    // The context is fetched and the declaration called again on every get(); nothing is cached
    // here.
    return provideInstance(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    return proxyProvideItemDecoration(contextProvider.get());
  }
}
