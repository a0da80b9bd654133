/*
 * Supplies the load-more transformer set by delegating to
 * FMStationTransformerModule.provideLoadMoreUseCaseTransformer. get() goes through provideInstance
 * to the proxy method. The proxy passes the module's set to NonNullChecker.checkNotNull along with
 * a null-return message.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  /**
   * The factory holds no instance, so each get() runs the module method again, and that method
   * builds a new LinkedHashSet each time.
   */
  private final FMStationTransformerModule module;

  public FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      FMStationTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module);
  }

  public static FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      FMStationTransformerModule module) {
    return new FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      FMStationTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(
      FMStationTransformerModule instance) {
    // The set returned here holds RemoveInvalidCardTransformer and then
    // ProcessCardListTransformer, in that order.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
