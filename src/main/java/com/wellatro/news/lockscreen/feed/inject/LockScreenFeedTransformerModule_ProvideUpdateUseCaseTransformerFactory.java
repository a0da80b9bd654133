/*
 * Supplies the card-update transformer set by delegating to
 * LockScreenFeedTransformerModule.provideUpdateUseCaseTransformer. get calls provideInstance,
 * which calls the static proxy. The proxy wraps the module's return value in
 * NonNullChecker.checkNotNull with a message stating that a non-@Nullable provider may not return
 * null. The set's elements transform CardUpdateRequest<Card> streams, not channel responses.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * Each get calls the module again; the factory keeps no copy of the set.
   */
  private final LockScreenFeedTransformerModule module;

  public LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      LockScreenFeedTransformerModule module) {
    this.module = module;
  }

  public static LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      LockScreenFeedTransformerModule module) {
    return new LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      LockScreenFeedTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      LockScreenFeedTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }
}
