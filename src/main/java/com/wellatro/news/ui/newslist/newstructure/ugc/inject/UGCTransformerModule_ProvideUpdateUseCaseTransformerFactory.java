/*
 * Supplies the update transformer set, typed on CardUpdateRequest, by calling
 * UGCTransformerModule.provideUpdateUseCaseTransformer on the held module. get, provideInstance
 * and proxyProvideUpdateUseCaseTransformer form one chain that ends in
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final UGCTransformerModule module;

  public UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory(UGCTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    // Each call yields a new LinkedHashSet from the module, because this class stores no result.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      UGCTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      UGCTransformerModule module) {
    return new UGCTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      UGCTransformerModule instance) {
    // The shown module method returns one RemoveInvalidCardTransformer, so the check matters only
    // if that method changes.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
