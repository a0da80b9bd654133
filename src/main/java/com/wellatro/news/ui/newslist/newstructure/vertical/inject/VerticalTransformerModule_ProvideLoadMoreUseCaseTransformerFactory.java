/*
 * Supplies, through Dagger's Factory interface, the set of ObservableTransformers over
 * AdCardListResponse<Card> that VerticalTransformerModule builds for load-more. get(),
 * provideInstance and the proxy method all lead to one call on the module, so every get() asks the
 * module anew and hands back whatever set it returns.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final VerticalTransformerModule module;

  public VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(VerticalTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module);
  }

  public static VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(VerticalTransformerModule module) {
    return new VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      VerticalTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(
      VerticalTransformerModule instance) {
    // The module's set goes to NonNullChecker.checkNotNull together with a message naming the
    // non-@Nullable @Provides contract, and that call's result is what callers receive.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
