/*
 * Makes the refresh transformer set from MiguTvChannelTransformerModule available as a Dagger
 * Factory. The factory stores only the module; get() goes to provideInstance, then to the proxy,
 * which calls provideRefreshUseCaseTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> {
  private final MiguTvChannelTransformerModule module;

  public MiguTvChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      MiguTvChannelTransformerModule module) {
    this.module = module;
  }

  public static MiguTvChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      MiguTvChannelTransformerModule module) {
    return new MiguTvChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideInstance(
      MiguTvChannelTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> proxyProvideRefreshUseCaseTransformer(
      MiguTvChannelTransformerModule module) {
    // The set from the module goes through NonNullChecker.checkNotNull with the non-@Nullable
    // message, and that call's result is returned.
    return NonNullChecker.checkNotNull(module.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module on every request, so each call yields a fresh one-element set unless a
   * scoping wrapper outside this class caches it.
   */
  @Override
  public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> get() {
    return provideInstance(module);
  }
}
