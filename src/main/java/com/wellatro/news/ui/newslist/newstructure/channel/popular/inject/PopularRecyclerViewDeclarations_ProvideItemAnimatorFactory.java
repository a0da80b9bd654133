/*
 * Supplies the popular list's item animator with no inputs. get(), provideInstance and the proxy
 * method all end in the static PopularRecyclerViewDeclarations.provideItemAnimator. create()
 * returns one shared factory because the factory holds no state.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class PopularRecyclerViewDeclarations_ProvideItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideInstance();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return PopularRecyclerViewDeclarations.provideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideInstance() {
    return proxyProvideItemAnimator();
  }

  /**
   * Being stateless, one factory serves every caller, yet each get() still builds a new animator.
   */
  private static final PopularRecyclerViewDeclarations_ProvideItemAnimatorFactory INSTANCE = new PopularRecyclerViewDeclarations_ProvideItemAnimatorFactory();

  public static PopularRecyclerViewDeclarations_ProvideItemAnimatorFactory create() {
    return INSTANCE;
  }
}
