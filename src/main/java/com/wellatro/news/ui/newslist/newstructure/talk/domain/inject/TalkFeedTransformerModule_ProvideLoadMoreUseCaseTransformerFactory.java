/*
 * Supplies the set of transformers for talk feed load-more responses by asking
 * TalkFeedTransformerModule for it. The calls form a straight chain from get to provideInstance to
 * proxyProvideLoadMoreUseCaseTransformer. The last step checks the module's result for null before
 * returning it.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> {
  /**
   * This module is read on every get call and the set is not cached here, so each get asks
   * provideLoadMoreUseCaseTransformer again and may receive a different set.
   */
  private final TalkFeedTransformerModule module;

  public TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(TalkFeedTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> get() {
    return provideInstance(module);
  }

  public static TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(TalkFeedTransformerModule module) {
    return new TalkFeedTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> provideInstance(TalkFeedTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> proxyProvideLoadMoreUseCaseTransformer(TalkFeedTransformerModule instance) {
    // The module's result goes through NonNullChecker.checkNotNull, whose message says that a
    // non-@Nullable @Provides method may not return null. Consumers such as
    // TalkFeedLoadMoreUseCase_Factory take the set from this check.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
