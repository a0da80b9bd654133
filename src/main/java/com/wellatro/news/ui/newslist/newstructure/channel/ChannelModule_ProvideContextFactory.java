/*
 * Supplies the module's Context through the same chain: get(), then provideInstance, then
 * proxyProvideContext, then the module method. NonNullChecker rejects a null return.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ChannelModule_ProvideContextFactory implements Factory<Context> {
  private final ChannelModule module;
  
  public ChannelModule_ProvideContextFactory(ChannelModule module) {
    this.module = module;
  }
  
  public static ChannelModule_ProvideContextFactory create(ChannelModule module) {
    return new ChannelModule_ProvideContextFactory(module);
  }
  
  public static Context provideInstance(ChannelModule module) {
    return proxyProvideContext(module);
  }
  
  public static Context proxyProvideContext(ChannelModule module) {
    // This fails whenever the ChannelModule was created with a null Context.
    return NonNullChecker.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public Context get() {
    return provideInstance(this.module);
  }
}
