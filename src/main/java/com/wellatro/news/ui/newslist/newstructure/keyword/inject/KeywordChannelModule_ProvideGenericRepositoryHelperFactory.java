/*
 * Wraps KeywordChannelModule.provideGenericRepositoryHelper, routing get() through provideInstance
 * and the proxy method, which passes the returned helper to NonNullChecker.checkNotNull. The
 * factory itself caches nothing, so every get() produces a new helper. Sharing one helper per
 * component relies on the DoubleCheck wrapper that the component puts around this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class KeywordChannelModule_ProvideGenericRepositoryHelperFactory
    implements Factory<GenericCardRepositoryHelper> {
  private final KeywordChannelModule module;

  public KeywordChannelModule_ProvideGenericRepositoryHelperFactory(KeywordChannelModule module) {
    this.module = module;
  }

  @Override
  public GenericCardRepositoryHelper get() {
    return provideInstance(module);
  }

  public static GenericCardRepositoryHelper provideInstance(KeywordChannelModule module) {
    return proxyProvideGenericRepositoryHelper(module);
  }

  public static KeywordChannelModule_ProvideGenericRepositoryHelperFactory create(
      KeywordChannelModule module) {
    return new KeywordChannelModule_ProvideGenericRepositoryHelperFactory(module);
  }

  public static GenericCardRepositoryHelper proxyProvideGenericRepositoryHelper(
      KeywordChannelModule instance) {
    return NonNullChecker.checkNotNull(
        instance.provideGenericRepositoryHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
