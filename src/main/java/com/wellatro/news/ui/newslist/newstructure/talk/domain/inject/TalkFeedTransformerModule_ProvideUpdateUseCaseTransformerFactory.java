/*
 * Supplies the set of transformers for talk feed card updates by asking TalkFeedTransformerModule
 * for it. These transformers map CardUpdateRequest<Card> to CardUpdateRequest<Card>, not
 * TalkFeedResponse. The calls run from get to provideInstance to
 * proxyProvideUpdateUseCaseTransformer, and the last step checks the result for null.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * This module is read on every get call and the set is not cached here, so each get asks
   * provideUpdateUseCaseTransformer again.
   */
  private final TalkFeedTransformerModule module;

  public TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory(TalkFeedTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory create(TalkFeedTransformerModule module) {
    return new TalkFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(TalkFeedTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(TalkFeedTransformerModule instance) {
    // The module's result goes through NonNullChecker.checkNotNull with the non-@Nullable
    // @Provides message. TalkFeedUpdateUseCase_Factory takes its transformer set from this check.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
