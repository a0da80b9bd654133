/*
 * Dagger factory for the item animator of NewsListDeclarations. It holds no state, so create
 * always returns the shared INSTANCE, yet each get calls the static provider and builds a new
 * CardItemAnimator.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class NewsListDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final NewsListDeclarations_ProvideItemAnimatorFactory INSTANCE = new NewsListDeclarations_ProvideItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  public static NewsListDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    // The provider is @Nullable, so its result is passed on without a null check.
    return NewsListDeclarations.provideItemAnimator();
  }
}
