/*
 * Turns MyFollowedItemTransformerModule.provideUpdateUseCaseTransformer() into a Factory for the
 * component. get() forwards to provideInstance, then to the proxy; each call makes the module
 * build a new set, so the single set the update use case receives comes from the component's
 * DoubleCheck wrapper.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowedItemTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final MyFollowedItemTransformerModule module;

  public MyFollowedItemTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      MyFollowedItemTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      MyFollowedItemTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  /**
   * Only stores the module; the set is built on the first get().
   */
  public static MyFollowedItemTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      MyFollowedItemTransformerModule module) {
    return new MyFollowedItemTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      MyFollowedItemTransformerModule instance) {
    // Rejects a null set with a NullPointerException; an empty set passes this check.
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
