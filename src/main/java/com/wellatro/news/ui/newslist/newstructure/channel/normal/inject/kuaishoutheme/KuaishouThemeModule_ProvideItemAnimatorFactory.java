/*
 * Stateless Dagger factory for the Kuaishou-theme item animator, so create always hands out the
 * one shared INSTANCE. The get method forwards to KuaishouThemeModule.provideItemAnimator, which
 * returns null. No null check is applied because that provider is @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class KuaishouThemeModule_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final KuaishouThemeModule_ProvideItemAnimatorFactory INSTANCE = new KuaishouThemeModule_ProvideItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  public static KuaishouThemeModule_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return KuaishouThemeModule.provideItemAnimator();
  }
}
