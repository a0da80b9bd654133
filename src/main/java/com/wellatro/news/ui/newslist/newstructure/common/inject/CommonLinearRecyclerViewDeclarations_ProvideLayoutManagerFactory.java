/*
 * Dagger factory for the layout manager of CommonLinearRecyclerViewDeclarations. It needs the
 * module instance, because that provider method is not static, and a Context provider. Each get
 * resolves the context and calls the module, which builds a new manager; this factory does not
 * cache results.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final CommonLinearRecyclerViewDeclarations module;

  private final Provider<Context> contextProvider;

  public CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory(
      CommonLinearRecyclerViewDeclarations module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(module, contextProvider);
  }

  public static CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory create(
      CommonLinearRecyclerViewDeclarations module, Provider<Context> contextProvider) {
    return new CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory(module, contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(CommonLinearRecyclerViewDeclarations module,
      Provider<Context> contextProvider) {
    return proxyProvideLayoutManager(module, contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(CommonLinearRecyclerViewDeclarations instance,
      Context context) {
    // The provider is not @Nullable, so its result goes through NonNullChecker.checkNotNull with
    // the message shown before it is handed on.
    return NonNullChecker.checkNotNull(instance.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
