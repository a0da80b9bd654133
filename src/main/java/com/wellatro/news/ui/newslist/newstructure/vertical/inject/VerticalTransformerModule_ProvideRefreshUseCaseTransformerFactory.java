/*
 * Supplies the refresh set of ObservableTransformers over AdCardListResponse<Card>, which, unlike
 * the load-more and update sets, depends on a VerticalData. The factory holds the module and a
 * Provider<VerticalData>, and each get() pulls a VerticalData from that provider and hands it to
 * the module's provideRefreshUseCaseTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final VerticalTransformerModule module;

  /**
   * Read lazily: nothing is taken from it until get() runs, so building the factory does not yet
   * need a VerticalData.
   */
  private final Provider<VerticalData> dataProvider;

  public VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory(VerticalTransformerModule module,
      Provider<VerticalData> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module, dataProvider);
  }

  public static VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      VerticalTransformerModule module, Provider<VerticalData> dataProvider) {
    return new VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, dataProvider);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      VerticalTransformerModule module, Provider<VerticalData> dataProvider) {
    // dataProvider.get() runs once per call here, so each set the module builds receives whatever
    // VerticalData the provider yields at that moment.
    return proxyProvideRefreshUseCaseTransformer(module, dataProvider.get());
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(
      VerticalTransformerModule instance, VerticalData data) {
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
