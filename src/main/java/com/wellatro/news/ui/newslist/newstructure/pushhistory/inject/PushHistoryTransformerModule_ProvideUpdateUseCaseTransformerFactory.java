/*
 * Serves the update transformer set, typed on CardUpdateRequest, from a
 * PushHistoryTransformerModule. get() and the static provideInstance both reach
 * proxyProvideUpdateUseCaseTransformer, which calls provideUpdateUseCaseTransformer on the module
 * and checks the returned set with NonNullChecker.checkNotNull, whose message states that a
 * non-@Nullable @Provides method cannot return null.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final PushHistoryTransformerModule module;

  public PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory(PushHistoryTransformerModule module) {
    this.module = module;
  }

  /**
   * Has the module build a new set with new transformer instances on each call, and keeps no copy
   * of it.
   */
  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(PushHistoryTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory create(PushHistoryTransformerModule module) {
    return new PushHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  /**
   * Lets callers get the set straight from a module instance without creating a factory first.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(PushHistoryTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
