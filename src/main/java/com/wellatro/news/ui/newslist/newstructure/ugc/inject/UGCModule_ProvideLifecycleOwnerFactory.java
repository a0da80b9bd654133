package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

/**
 * Hands out the module's context as a LifecycleOwner. get and the static provideInstance lead to
 * proxyProvideLifecycleOwner, which passes the module's result through
 * NonNullChecker.checkNotNull.
 */
public final class UGCModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final UGCModule module;

  public UGCModule_ProvideLifecycleOwnerFactory(UGCModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    // Each call repeats the cast in the module, so a context that is not a LifecycleOwner fails on
    // every get.
    return provideInstance(module);
  }

  public static LifecycleOwner provideInstance(UGCModule module) {
    return proxyProvideLifecycleOwner(module);
  }

  public static UGCModule_ProvideLifecycleOwnerFactory create(UGCModule module) {
    return new UGCModule_ProvideLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner proxyProvideLifecycleOwner(UGCModule instance) {
    return NonNullChecker.checkNotNull(instance.provideLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
