/*
 * Dagger factory for the content list refresh transformer set, the five-step chain with tips
 * handling. get delegates via provideInstance to proxyProvideRefreshUseCaseTransformer, which
 * calls the module and passes the set through NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final FMContentListTransformerModule module;

  public FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      FMContentListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // Each call rebuilds the five transformers, including a new
    // ChannelRefreshSuccessTipsTransformer, because the module method allocates them afresh.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      FMContentListTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      FMContentListTransformerModule module) {
    // create stores the module only; the set is not built until get runs.
    return new FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(
      FMContentListTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
