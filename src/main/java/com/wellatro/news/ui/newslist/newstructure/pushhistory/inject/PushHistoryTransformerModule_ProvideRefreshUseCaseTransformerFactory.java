/*
 * Serves the refresh transformer set, the only one with four entries, from a
 * PushHistoryTransformerModule. get() and provideInstance both go through
 * proxyProvideRefreshUseCaseTransformer, which calls provideRefreshUseCaseTransformer on the
 * module and passes the set to NonNullChecker.checkNotNull with a message forbidding null from a
 * non-@Nullable @Provides method.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final PushHistoryTransformerModule module;

  public PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory(PushHistoryTransformerModule module) {
    this.module = module;
  }

  /**
   * Returns a newly built set on each call, so reusing one set has to come from the scope and not
   * from this class.
   */
  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(PushHistoryTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  /**
   * Only stores the module reference; no transformer is created until get() is called.
   */
  public static PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory create(PushHistoryTransformerModule module) {
    return new PushHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(PushHistoryTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
