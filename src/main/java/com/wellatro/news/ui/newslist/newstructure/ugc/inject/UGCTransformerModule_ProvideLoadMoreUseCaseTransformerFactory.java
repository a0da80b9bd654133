/*
 * Supplies the load-more transformer set by calling
 * UGCTransformerModule.provideLoadMoreUseCaseTransformer on the held module. get, provideInstance
 * and proxyProvideLoadMoreUseCaseTransformer form one chain, and the last one passes the set
 * through NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final UGCTransformerModule module;

  public UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(UGCTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // No caching here: every get runs the module method, which builds a new LinkedHashSet each
    // time.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      UGCTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  public static UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      UGCTransformerModule module) {
    return new UGCTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(
      UGCTransformerModule instance) {
    // The shown module method always returns a set with one transformer, so the check matters only
    // if that method changes.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
