/*
 * Dagger factory for the load-more transformer set. It holds the module and a KeywordData
 * provider, and on each get() it resolves a KeywordData, hands it to the module's
 * provideLoadMoreUseCaseTransformer and null-checks the returned set.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> {
  private final KeywordChannelTransformerModule module;

  /**
   * Resolved once per get() call, so whether the same KeywordData is reused depends on how that
   * binding is scoped in the component.
   */
  private final Provider<KeywordData> keywordDataProvider;

  public KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(KeywordChannelTransformerModule module,
      Provider<KeywordData> keywordDataProvider) {
    this.module = module;
    this.keywordDataProvider = keywordDataProvider;
  }

  @Override
  public Set<ObservableTransformer<KeywordResponse, KeywordResponse>> get() {
    return provideInstance(module, keywordDataProvider);
  }

  public static Set<ObservableTransformer<KeywordResponse, KeywordResponse>> provideInstance(KeywordChannelTransformerModule module,
      Provider<KeywordData> keywordDataProvider) {
    // The provider is read before the module call, so any exception it throws surfaces here,
    // before any transformer is built.
    return proxyProvideLoadMoreUseCaseTransformer(module, keywordDataProvider.get());
  }

  public static KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      KeywordChannelTransformerModule module,
      Provider<KeywordData> keywordDataProvider) {
    return new KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, keywordDataProvider);
  }

  public static Set<ObservableTransformer<KeywordResponse, KeywordResponse>> proxyProvideLoadMoreUseCaseTransformer(
      KeywordChannelTransformerModule instance, KeywordData keywordData) {
    // A null set from the module becomes a NullPointerException carrying this message; an empty
    // set would pass the check.
    return Preconditions.checkNotNull(instance.provideLoadMoreUseCaseTransformer(keywordData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
