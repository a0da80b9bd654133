/*
 * Dagger factory for the refresh transformer set. get() passes the module and the KeywordData
 * provider to provideInstance, which resolves one KeywordData and calls the module's
 * provideRefreshUseCaseTransformer through the static proxy.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> {
  private final KeywordChannelTransformerModule module;

  /**
   * The KeywordData it yields decides, through sourceType, which tip transformers end up in the
   * refresh set.
   */
  private final Provider<KeywordData> keywordDataProvider;

  public KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      KeywordChannelTransformerModule module, Provider<KeywordData> keywordDataProvider) {
    this.module = module;
    this.keywordDataProvider = keywordDataProvider;
  }

  @Override
  public Set<ObservableTransformer<KeywordResponse, KeywordResponse>> get() {
    return provideInstance(module, keywordDataProvider);
  }

  public static Set<ObservableTransformer<KeywordResponse, KeywordResponse>> provideInstance(KeywordChannelTransformerModule module,
      Provider<KeywordData> keywordDataProvider) {
    // KeywordData is requested from the provider on every call, and that one instance feeds both
    // tip transformers built inside the module.
    return proxyProvideRefreshUseCaseTransformer(module, keywordDataProvider.get());
  }

  public static KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      KeywordChannelTransformerModule module, Provider<KeywordData> keywordDataProvider) {
    return new KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, keywordDataProvider);
  }

  public static Set<ObservableTransformer<KeywordResponse, KeywordResponse>> proxyProvideRefreshUseCaseTransformer(
      KeywordChannelTransformerModule instance, KeywordData keywordData) {
    // The returned set must be non-null or Preconditions.checkNotNull throws with this message.
    // The factory itself does no caching, so any scoping is applied by the component that wraps
    // it.
    return Preconditions.checkNotNull(instance.provideRefreshUseCaseTransformer(keywordData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
