/*
 * Supplies the refresh transformer set by delegating to
 * FMStationTransformerModule.provideRefreshUseCaseTransformer. get() goes through provideInstance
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

public final class FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  /**
   * The factory holds no instance, so each get() runs the module method again, and that method
   * builds a new LinkedHashSet each time.
   */
  private final FMStationTransformerModule module;

  public FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      FMStationTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module);
  }

  public static FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      FMStationTransformerModule module) {
    return new FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      FMStationTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(
      FMStationTransformerModule instance) {
    // The set returned here holds four transformers in insertion order: invalid-card removal, list
    // processing, FM exception tips, then channel success tips.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
