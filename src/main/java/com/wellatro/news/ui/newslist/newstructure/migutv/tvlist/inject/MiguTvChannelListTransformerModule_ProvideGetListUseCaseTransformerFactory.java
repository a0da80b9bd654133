/*
 * Supplies the get-list transformer set from a MiguTvChannelListTransformerModule. get() delegates
 * to provideInstance, which delegates to proxyProvideGetListUseCaseTransformer. That method calls
 * the module's provideGetListUseCaseTransformer and passes the result through
 * NonNullChecker.checkNotNull with the non-@Nullable message. No result is cached here, so each
 * get() returns whatever the module method yields, which is a new empty LinkedHashSet in the
 * module shown.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> {
  private final MiguTvChannelListTransformerModule module;

  public MiguTvChannelListTransformerModule_ProvideGetListUseCaseTransformerFactory(
      MiguTvChannelListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> get() {
    return provideInstance(module);
  }

  /**
   * Static so the same lookup can run from a module reference alone, without constructing this
   * factory.
   */
  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideInstance(
      MiguTvChannelListTransformerModule module) {
    return proxyProvideGetListUseCaseTransformer(module);
  }

  public static MiguTvChannelListTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      MiguTvChannelListTransformerModule module) {
    return new MiguTvChannelListTransformerModule_ProvideGetListUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> proxyProvideGetListUseCaseTransformer(
      MiguTvChannelListTransformerModule instance) {
    // The module builds a new set per call, so two get() calls on this factory return distinct set
    // objects. Sharing one set depends on whatever wraps this factory.
    return NonNullChecker.checkNotNull(instance.provideGetListUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
