/*
 * Dagger factory for the CardUpdateRequest<Card> transformer set. The module method takes no
 * arguments, so the factory holds only the module, and get() runs straight through provideInstance
 * and the proxy.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * The module whose provideUpdateUseCaseTransformer is invoked on each get(); it is not
   * null-checked when stored.
   */
  private final KeywordChannelTransformerModule module;

  public KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(KeywordChannelTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      KeywordChannelTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      KeywordChannelTransformerModule module) {
    return new KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      KeywordChannelTransformerModule instance) {
    // Each call yields a freshly built set from the module. A null return throws
    // NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
