/*
 * Supplies the set of cache-read transformers from TestModule.provideReadCacheUseCaseTransformer.
 * The factory holds only the module, because that method takes no dependencies. get,
 * provideInstance and proxyProvideReadCacheUseCaseTransformer form a chain that ends in
 * NonNullChecker.checkNotNull. The module builds a new set holding one ProcessCardListTransformer
 * on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import unnamed.CachedNewsList;

public final class TestModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final TestModule module;

  public TestModule_ProvideReadCacheUseCaseTransformerFactory(TestModule module) {
    this.module = module;
  }

  public static TestModule_ProvideReadCacheUseCaseTransformerFactory create(TestModule module) {
    return new TestModule_ProvideReadCacheUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      TestModule module) {
    return proxyProvideReadCacheUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      TestModule instance) {
    return NonNullChecker.checkNotNull(instance.provideReadCacheUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module);
  }
}
