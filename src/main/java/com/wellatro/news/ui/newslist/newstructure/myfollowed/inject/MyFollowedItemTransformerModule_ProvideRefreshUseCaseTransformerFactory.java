/*
 * Turns MyFollowedItemTransformerModule.provideRefreshUseCaseTransformer() into a Factory for the
 * component. get() forwards to provideInstance, which forwards to the proxy; every call makes the
 * module build a fresh LinkedHashSet, so the one set shared by the refresh use case comes from the
 * component's DoubleCheck wrapper.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowedItemTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final MyFollowedItemTransformerModule module;

  public MyFollowedItemTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      MyFollowedItemTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      MyFollowedItemTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  /**
   * Only stores the module; no set is built until get().
   */
  public static MyFollowedItemTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      MyFollowedItemTransformerModule module) {
    return new MyFollowedItemTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(
      MyFollowedItemTransformerModule instance) {
    // Rejects a null set with a NullPointerException; an empty set passes this check.
    return Preconditions.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
