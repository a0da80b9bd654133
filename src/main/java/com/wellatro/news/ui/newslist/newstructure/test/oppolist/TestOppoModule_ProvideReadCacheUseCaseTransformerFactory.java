/*
 * Dagger factory for the ordered transformer set that TestOppoModule provides for cache reads.
 * Each get() calls the module method, which builds a new LinkedHashSet holding one
 * ProcessCardListTransformer, and passes it through NonNullChecker.check.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TestOppoModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  /**
   * The module whose provideReadCacheUseCaseTransformer() is called on each request.
   */
  private final TestOppoModule module;

  public TestOppoModule_ProvideReadCacheUseCaseTransformerFactory(TestOppoModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module);
  }

  public static TestOppoModule_ProvideReadCacheUseCaseTransformerFactory create(
      TestOppoModule module) {
    return new TestOppoModule_ProvideReadCacheUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      TestOppoModule module) {
    return proxyProvideReadCacheUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      TestOppoModule instance) {
    // The message states the rule that a non-@Nullable @Provides method may not return null.
    return NonNullChecker.check(
        instance.provideReadCacheUseCaseTransformer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
