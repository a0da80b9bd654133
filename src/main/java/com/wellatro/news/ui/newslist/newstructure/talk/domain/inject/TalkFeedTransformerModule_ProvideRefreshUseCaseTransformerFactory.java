/*
 * Supplies the set of transformers for talk feed refresh responses by asking
 * TalkFeedTransformerModule for it. The calls form a straight chain from get to provideInstance to
 * proxyProvideRefreshUseCaseTransformer. The last step checks the module's result for null before
 * returning it.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> {
  /**
   * This module is read on every get call and the set is not cached here, so each get asks
   * provideRefreshUseCaseTransformer again and may receive a different set.
   */
  private final TalkFeedTransformerModule module;

  public TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory(TalkFeedTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> get() {
    return provideInstance(module);
  }

  public static TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory create(TalkFeedTransformerModule module) {
    return new TalkFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> provideInstance(TalkFeedTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> proxyProvideRefreshUseCaseTransformer(TalkFeedTransformerModule instance) {
    // The module's result goes through NonNullChecker.checkNotNull, whose message says that a
    // non-@Nullable @Provides method may not return null. Consumers such as
    // TalkFeedRefreshUseCase_Factory take the set from this check.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
