/*
 * Supplies the module's ChannelData. get() goes through provideInstance to
 * proxyProvideChannelData, which calls the module's provider. A null result is rejected by
 * NonNullChecker with the stated message.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ChannelModule_ProvideChannelDataFactory implements Factory<ChannelData> {
  private final ChannelModule module;
  
  public ChannelModule_ProvideChannelDataFactory(ChannelModule module) {
    this.module = module;
  }
  
  public static ChannelModule_ProvideChannelDataFactory create(ChannelModule module) {
    return new ChannelModule_ProvideChannelDataFactory(module);
  }
  
  public static ChannelData provideInstance(ChannelModule module) {
    return proxyProvideChannelData(module);
  }
  
  public static ChannelData proxyProvideChannelData(ChannelModule module) {
    // The module returns the ChannelData given to its constructor, so constructing the module with
    // null makes this check fail.
    return NonNullChecker.checkNotNull(module.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ChannelData get() {
    return provideInstance(this.module);
  }
}
