/*
 * Creates a new CardItemAnimator on each get() through DailyListDeclarations.provideItemAnimator;
 * with no dependencies, one shared factory object serves every caller.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class DailyListDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final DailyListDeclarations_ProvideItemAnimatorFactory INSTANCE = new DailyListDeclarations_ProvideItemAnimatorFactory();

  public static DailyListDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  @Nullable public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return DailyListDeclarations.provideItemAnimator();
  }

  @Nullable
  @Override
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }
}
