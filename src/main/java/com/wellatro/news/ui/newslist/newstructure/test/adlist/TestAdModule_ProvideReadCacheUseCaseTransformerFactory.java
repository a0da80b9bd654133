/*
 * Supplies the qualified set of read-cache transformers. It calls the module's
 * provideReadCacheUseCaseTransformer through proxyProvideReadCacheUseCaseTransformer, which
 * rejects a null set with a NullPointerException. The factory keeps only the module and no
 * providers, since the module method takes no arguments. Each get calls the module method again,
 * which builds a new LinkedHashSet holding one new ProcessCardListTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestAdModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final TestAdModule module;

  public TestAdModule_ProvideReadCacheUseCaseTransformerFactory(TestAdModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      TestAdModule module) {
    return proxyProvideReadCacheUseCaseTransformer(module);
  }

  public static TestAdModule_ProvideReadCacheUseCaseTransformerFactory create(TestAdModule module) {
    return new TestAdModule_ProvideReadCacheUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      TestAdModule instance) {
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
