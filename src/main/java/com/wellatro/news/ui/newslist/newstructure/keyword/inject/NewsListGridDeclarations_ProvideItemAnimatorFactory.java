/*
 * Dagger factory for the grid item animator. The module method takes no dependencies, so one
 * shared instance serves every create() call, and get() calls
 * NewsListGridDeclarations.provideItemAnimator each time.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class NewsListGridDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final NewsListGridDeclarations_ProvideItemAnimatorFactory INSTANCE = new NewsListGridDeclarations_ProvideItemAnimatorFactory();

  @Nullable
  @Override
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  public static NewsListGridDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    // There is no null check, matching the @Nullable provider, and each call builds a new
    // CardItemAnimator.
    return NewsListGridDeclarations.provideItemAnimator();
  }
}
