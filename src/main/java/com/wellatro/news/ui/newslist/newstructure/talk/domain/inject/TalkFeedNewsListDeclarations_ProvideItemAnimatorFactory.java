/*
 * Dagger factory for the talk feed's item animator binding. It needs no inputs, so create()
 * returns one shared instance. Each get() forwards to
 * TalkFeedNewsListDeclarations.provideItemAnimator, which yields null. No NonNullChecker is
 * applied, because the binding is @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory INSTANCE = new TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory();

  public static TalkFeedNewsListDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return TalkFeedNewsListDeclarations.provideItemAnimator();
  }

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }
}
