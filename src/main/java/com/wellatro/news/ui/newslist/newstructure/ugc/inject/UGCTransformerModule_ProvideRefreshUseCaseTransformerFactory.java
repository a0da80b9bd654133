/*
 * Supplies the refresh transformer set by calling
 * UGCTransformerModule.provideRefreshUseCaseTransformer on the held module. get, provideInstance
 * and proxyProvideRefreshUseCaseTransformer form one chain that ends in
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final UGCTransformerModule module;

  public UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory(UGCTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // Every call builds a fresh set, including a new anonymous tips transformer, because nothing
    // is stored here.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      UGCTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      UGCTransformerModule module) {
    return new UGCTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(
      UGCTransformerModule instance) {
    // The shown module method returns a two-element set, with the card filter before the tips
    // transformer.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
