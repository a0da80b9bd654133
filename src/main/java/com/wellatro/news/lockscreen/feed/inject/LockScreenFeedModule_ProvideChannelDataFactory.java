/*
 * Produces ChannelData for injection by delegating to LockScreenFeedModule.provideChannelData.
 * get, provideInstance and the proxy method form one chain. The proxy passes the result through
 * NonNullChecker.checkNotNull with a message stating that a non-@Nullable provider may not return
 * null.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LockScreenFeedModule_ProvideChannelDataFactory implements Factory<ChannelData> {
  private final LockScreenFeedModule module;

  public LockScreenFeedModule_ProvideChannelDataFactory(LockScreenFeedModule module) {
    this.module = module;
  }

  public static LockScreenFeedModule_ProvideChannelDataFactory create(LockScreenFeedModule module) {
    return new LockScreenFeedModule_ProvideChannelDataFactory(module);
  }

  public static ChannelData provideInstance(LockScreenFeedModule module) {
    return proxyProvideChannelData(module);
  }

  /**
   * Static, so a caller holding only the module can get the checked value without building a
   * factory.
   */
  public static ChannelData proxyProvideChannelData(LockScreenFeedModule instance) {
    return NonNullChecker.checkNotNull(instance.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelData get() {
    return provideInstance(module);
  }
}
