/*
 * Supplies the refresh transformer set to the injector. get() calls provideInstance, then
 * proxyProvideRefreshUseCaseTransformer. That method calls the module's
 * provideRefreshUseCaseTransformer() and passes the result through NonNullChecker.checkNotNull.
 * Each call produces a new three-element set: RemoveInvalidCardTransformer,
 * ProcessCardListTransformer, then GenericRefreshExceptionTipsTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ThemeDiscoverListResponse,ThemeDiscoverListResponse>>> {
  private final ThemeDiscoverListTransformerModule module;

  /**
   * Holds the module. The set is not built here.
   */
  public ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory(ThemeDiscoverListTransformerModule module) {  
    this.module = module;
  }

  public static ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory create(ThemeDiscoverListTransformerModule module) {
    return new ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  /**
   * Only a null set is rejected. An empty set would pass through unchanged.
   */
  public static Set<ObservableTransformer<ThemeDiscoverListResponse,ThemeDiscoverListResponse>> proxyProvideRefreshUseCaseTransformer(ThemeDiscoverListTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call delegates again, so each call receives a different set instance.
   */
  @Override
  public Set<ObservableTransformer<ThemeDiscoverListResponse,ThemeDiscoverListResponse>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ThemeDiscoverListResponse,ThemeDiscoverListResponse>> provideInstance(ThemeDiscoverListTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }
}
