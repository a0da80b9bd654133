/*
 * Dagger factory for the GenericCardRepositoryHelper binding of TalkFeedModule. Each get() goes
 * through provideInstance to the proxy, which calls the module method and passes the result
 * through NonNullChecker. It fails with the given message if the module returns null. The module
 * method builds a new helper on each call, so every get() on this factory alone yields a new
 * helper.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TalkFeedModule_ProvideGenericRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
  private final TalkFeedModule module;

  public TalkFeedModule_ProvideGenericRepositoryHelperFactory(TalkFeedModule module) {
    this.module = module;
  }

  public static TalkFeedModule_ProvideGenericRepositoryHelperFactory create(TalkFeedModule module) {
    return new TalkFeedModule_ProvideGenericRepositoryHelperFactory(module);
  }

  public static GenericCardRepositoryHelper provideInstance(TalkFeedModule module) {
    return proxyProvideGenericRepositoryHelper(module);
  }

  public static GenericCardRepositoryHelper proxyProvideGenericRepositoryHelper(TalkFeedModule instance) {
    return NonNullChecker.checkNotNull(instance.provideGenericRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GenericCardRepositoryHelper get() {
    return provideInstance(module);
  }
}
