/*
 * Adapts MyFollowedItemModule.provideUtk() to Factory<String>, forwarding get() through
 * provideInstance to a null-checked call on the module.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowedItemModule_ProvideUtkFactory implements Factory<String> {
  private final MyFollowedItemModule module;

  public MyFollowedItemModule_ProvideUtkFactory(MyFollowedItemModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(MyFollowedItemModule module) {
    return proxyProvideUtk(module);
  }

  public static MyFollowedItemModule_ProvideUtkFactory create(MyFollowedItemModule module) {
    return new MyFollowedItemModule_ProvideUtkFactory(module);
  }

  public static String proxyProvideUtk(MyFollowedItemModule instance) {
    // Rejects a null utk with a NullPointerException on first get(); the component then caches the
    // first non-null result.
    return Preconditions.checkNotNull(instance.provideUtk(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
