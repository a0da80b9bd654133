/*
 * Dagger factory for the RefreshData that TalkFeedModule derives from its talk id. get() calls
 * provideRefreshData through a static proxy and applies NonNullChecker, because a @Provides method
 * not marked @Nullable must not return null.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TalkFeedModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final TalkFeedModule module;

  public TalkFeedModule_ProvideRefreshDataFactory(TalkFeedModule module) {
    this.module = module;
  }

  public static TalkFeedModule_ProvideRefreshDataFactory create(TalkFeedModule module) {
    return new TalkFeedModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData provideInstance(TalkFeedModule module) {
    return proxyProvideRefreshData(module);
  }

  /**
   * The static form lets a caller that holds a module build the value without a factory instance.
   */
  public static RefreshData proxyProvideRefreshData(TalkFeedModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefreshData get() {
    return provideInstance(module);
  }
}
