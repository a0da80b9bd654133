/*
 * Serves the read-cache transformer set from a PushHistoryTransformerModule. Both get() and the
 * static provideInstance lead to proxyProvideReadCacheUseCaseTransformer, which calls
 * provideReadCacheUseCaseTransformer on the module and hands the result to
 * NonNullChecker.checkNotNull, whose message says a non-@Nullable @Provides method cannot return
 * null.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final PushHistoryTransformerModule module;

  public PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory(PushHistoryTransformerModule module) {
    this.module = module;
  }

  /**
   * Builds a fresh two-element set on every call, because the module creates it anew and nothing
   * here caches it.
   */
  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(PushHistoryTransformerModule module) {
    return proxyProvideReadCacheUseCaseTransformer(module);
  }

  public static PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(PushHistoryTransformerModule module) {
    return new PushHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module);
  }

  /**
   * The static entry point that lets other classes obtain the set from a module instance directly,
   * without creating a factory.
   */
  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(PushHistoryTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideReadCacheUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
