/*
 * Adapts provideReadCacheUseCaseTransformer to Dagger's Factory interface for sets of transformers
 * over CachedNewsList of Card. get(), provideInstance and the static proxy form one chain that
 * ends in the module call followed by a not-null check.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  /**
   * The only dependency; the module method takes no arguments.
   */
  private final StockChannelTransformerModule module;

  public StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      StockChannelTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    // Returns a new empty set on each call, because the module builds a new LinkedHashSet every
    // time.
    return provideInstance(module);
  }

  public static StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      StockChannelTransformerModule module) {
    // Creates a factory bound to the given module and adds nothing else.
    return new StockChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      StockChannelTransformerModule module) {
    return proxyProvideReadCacheUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      StockChannelTransformerModule instance) {
    // The module result goes through NonNullChecker.checkNotNull with a message before the caller
    // sees it.
    return NonNullChecker.checkNotNull(instance.provideReadCacheUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
