/*
 * Stateless Dagger factory for the Olympic channel's item animator, and create always returns the
 * shared INSTANCE. Each get calls OlympicListDeclarations.provideItemAnimator, which builds a new
 * CardItemAnimator with change animations off. The result is returned unchecked because that
 * provider is @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class OlympicListDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final OlympicListDeclarations_ProvideItemAnimatorFactory INSTANCE = new OlympicListDeclarations_ProvideItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  public static OlympicListDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return OlympicListDeclarations.provideItemAnimator();
  }
}
