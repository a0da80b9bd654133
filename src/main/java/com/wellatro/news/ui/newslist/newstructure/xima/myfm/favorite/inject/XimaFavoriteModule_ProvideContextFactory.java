/*
 * Supplies the Android context by passing each request on to the favorite module's provideContext
 * method and rejecting a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XimaFavoriteModule_ProvideContextFactory implements Factory<Context> {
  private final XimaFavoriteModule module;

  public XimaFavoriteModule_ProvideContextFactory(XimaFavoriteModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static XimaFavoriteModule_ProvideContextFactory create(XimaFavoriteModule module) {
    return new XimaFavoriteModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(XimaFavoriteModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(XimaFavoriteModule instance) {
    // A null return throws NullPointerException with the message shown, so a module without a
    // context fails at its first lookup rather than later inside a consumer.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
