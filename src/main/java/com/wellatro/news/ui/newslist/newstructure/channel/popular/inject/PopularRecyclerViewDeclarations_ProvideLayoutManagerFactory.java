/*
 * Supplies a RecyclerView layout manager to a Dagger graph by handing a Context to
 * PopularRecyclerViewDeclarations.provideLayoutManager. get() runs through provideInstance, which
 * resolves the context, to proxyProvideLayoutManager, which calls the declaration. Unlike the item
 * decoration factory, a null result is rejected here.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopularRecyclerViewDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  public PopularRecyclerViewDeclarations_ProvideLayoutManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PopularRecyclerViewDeclarations_ProvideLayoutManagerFactory create(
      Provider<Context> contextProvider) {
    return new PopularRecyclerViewDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    // If the declaration returns null, checkNotNull throws a NullPointerException carrying this
    // message, so callers never receive a null layout manager.
    return Preconditions.checkNotNull(PopularRecyclerViewDeclarations.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
    // The context is fetched anew on each call and nothing is cached.
    return proxyProvideLayoutManager(contextProvider.get());
  }
}
