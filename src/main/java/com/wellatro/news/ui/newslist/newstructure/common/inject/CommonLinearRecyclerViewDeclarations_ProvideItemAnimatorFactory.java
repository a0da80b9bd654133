/*
 * Dagger factory for the item animator of CommonLinearRecyclerViewDeclarations. Each get goes
 * through provideInstance and proxyProvideItemAnimator to the module instance the factory was
 * created with, because the provider method is not static.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private final CommonLinearRecyclerViewDeclarations module;

  public CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory(CommonLinearRecyclerViewDeclarations module) {
    this.module = module;
  }

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance(module);
  }

  public static CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory create(CommonLinearRecyclerViewDeclarations module) {
    return new CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory(module);
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance(CommonLinearRecyclerViewDeclarations module) {
    return proxyProvideItemAnimator(module);
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator(CommonLinearRecyclerViewDeclarations instance) {
    // There is no null check here because the provider is @Nullable, so its null result passes
    // straight through.
    return instance.provideItemAnimator();
  }
}
