/*
 * Dagger factory for the staggered-grid item animator. Having no dependencies, it is one shared
 * instance returned by create(), and get() forwards to
 * SearchKuaiShouDeclaration.provideItemAnimator.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class SearchKuaiShouDeclaration_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  private static final SearchKuaiShouDeclaration_ProvideItemAnimatorFactory INSTANCE = new SearchKuaiShouDeclaration_ProvideItemAnimatorFactory();

  @Nullable
  @Override
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  public static SearchKuaiShouDeclaration_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    // Always yields null, since the module method returns null. No null check is applied because
    // the binding is @Nullable.
    return SearchKuaiShouDeclaration.provideItemAnimator();
  }
}
