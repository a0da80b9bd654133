/*
 * Adapts MyFollowedItemModule.provideContext() to Factory<Context>; get(), provideInstance and the
 * proxy each delegate to the next, ending in a null check on the module's stored context.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowedItemModule_ProvideContextFactory implements Factory<Context> {
  private final MyFollowedItemModule module;

  public MyFollowedItemModule_ProvideContextFactory(MyFollowedItemModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(MyFollowedItemModule module) {
    return proxyProvideContext(module);
  }

  public static MyFollowedItemModule_ProvideContextFactory create(MyFollowedItemModule module) {
    return new MyFollowedItemModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(MyFollowedItemModule instance) {
    // A module built with a null Context fails here with a NullPointerException on first use, not
    // when the module is constructed.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
