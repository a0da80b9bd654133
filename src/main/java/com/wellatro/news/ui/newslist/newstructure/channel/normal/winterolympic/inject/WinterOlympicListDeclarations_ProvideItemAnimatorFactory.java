/*
 * Dagger factory for the item animator. It has no dependencies, so create() always returns one
 * shared factory instance. get() does not cache: each call reaches the module method and builds a
 * new CardItemAnimator.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class WinterOlympicListDeclarations_ProvideItemAnimatorFactory
    implements Factory<RecyclerView.ItemAnimator> {
  private static final WinterOlympicListDeclarations_ProvideItemAnimatorFactory INSTANCE =
      new WinterOlympicListDeclarations_ProvideItemAnimatorFactory();

  public static WinterOlympicListDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return WinterOlympicListDeclarations.provideItemAnimator();
  }

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }
}
