/*
 * Serves the load-more transformer set from a PushHistoryTransformerModule. get() and the static
 * provideInstance both call proxyProvideLoadMoreUseCaseTransformer, which invokes
 * provideLoadMoreUseCaseTransformer on the module and passes the returned set through
 * NonNullChecker.checkNotNull, with a message stating that a non-@Nullable @Provides method must
 * not return null.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final PushHistoryTransformerModule module;

  public PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(PushHistoryTransformerModule module) {
    this.module = module;
  }

  /**
   * Each call makes the module build a new set with new transformer instances, and this class
   * keeps no copy.
   */
  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(PushHistoryTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  /**
   * Only wraps the module; no set is built until get() runs.
   */
  public static PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(PushHistoryTransformerModule module) {
    return new PushHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(PushHistoryTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
