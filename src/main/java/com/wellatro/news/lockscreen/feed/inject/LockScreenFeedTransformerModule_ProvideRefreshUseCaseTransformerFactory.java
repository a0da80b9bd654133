/*
 * Supplies the refresh transformer set, which holds one transformer, by delegating to
 * LockScreenFeedTransformerModule.provideRefreshUseCaseTransformer. get calls provideInstance,
 * which calls the static proxy. The proxy wraps the module's return value in
 * NonNullChecker.checkNotNull with a message stating that a non-@Nullable provider may not return
 * null.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Each get calls the module again and keeps no copy of the set, so the module method is what to
   * change to alter the refresh pipeline.
   */
  private final LockScreenFeedTransformerModule module;

  public LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory(LockScreenFeedTransformerModule module) {
    this.module = module;
  }

  public static LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory create(LockScreenFeedTransformerModule module) {
    return new LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(LockScreenFeedTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(LockScreenFeedTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module);
  }
}
