/*
 * Supplies the get-list transformer set by delegating to
 * LockScreenFeedTransformerModule.provideGetListUseCaseTransformer. The instance get method calls
 * provideInstance, which calls the static proxy. The proxy wraps the module's return value in
 * NonNullChecker.checkNotNull with a message stating that a non-@Nullable provider may not return
 * null. An empty set still passes this check, because only null is at issue.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * The module method is called on every get; the factory itself keeps no copy of the set.
   */
  private final LockScreenFeedTransformerModule module;

  public LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory(LockScreenFeedTransformerModule module) {
    this.module = module;
  }

  public static LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory create(LockScreenFeedTransformerModule module) {
    return new LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(LockScreenFeedTransformerModule module) {
    return proxyProvideGetListUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(LockScreenFeedTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideGetListUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module);
  }
}
