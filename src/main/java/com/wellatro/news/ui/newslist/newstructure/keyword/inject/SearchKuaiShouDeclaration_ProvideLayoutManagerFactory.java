/*
 * Supplies a RecyclerView layout manager to the dependency graph by forwarding to the static
 * provideLayoutManager method of its declaration class, and throws a NullPointerException with a
 * fixed message if that method returns null. The factory holds no state, so a single shared
 * instance is created lazily through the nested holder class the first time create is called.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchKuaiShouDeclaration_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance();
  }

  public static RecyclerView.LayoutManager provideInstance() {
    return proxyProvideLayoutManager();
  }

  public static SearchKuaiShouDeclaration_ProvideLayoutManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager() {
    return Preconditions.checkNotNull(SearchKuaiShouDeclaration.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {

    private static final SearchKuaiShouDeclaration_ProvideLayoutManagerFactory INSTANCE = new SearchKuaiShouDeclaration_ProvideLayoutManagerFactory();
  }
}
