/*
 * Supplies KuaiShouModule's item animator through a single shared factory instance, since it has
 * no dependencies. The value it returns is null.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class KuaiShouModule_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final KuaiShouModule_ProvideItemAnimatorFactory INSTANCE = new KuaiShouModule_ProvideItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  /**
   * Returns the one static INSTANCE instead of allocating a new factory, because the factory holds
   * no state.
   */
  public static KuaiShouModule_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    // There is no checkNotNull here: the binding is @Nullable and this call returns null.
    return KuaiShouModule.provideItemAnimator();
  }
}
