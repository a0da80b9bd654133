/*
 * Supplies the load-more transformer set from a MiguTvChannelListTransformerModule. get() goes
 * through provideInstance to proxyProvideLoadMoreUseCaseTransformer. That method calls the
 * module's provideLoadMoreUseCaseTransformer and checks the result with
 * NonNullChecker.checkNotNull. The factory stores only the module, so every request runs the
 * module method again, which currently returns a new empty LinkedHashSet.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> {
  private final MiguTvChannelListTransformerModule module;

  public MiguTvChannelListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      MiguTvChannelListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> get() {
    return provideInstance(module);
  }

  /**
   * Static entry used by get(), so both paths reach the module the same way.
   */
  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideInstance(
      MiguTvChannelListTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  public static MiguTvChannelListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      MiguTvChannelListTransformerModule module) {
    return new MiguTvChannelListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> proxyProvideLoadMoreUseCaseTransformer(
      MiguTvChannelListTransformerModule instance) {
    // Each call yields a separate empty set from the module. Changes made to one returned set do
    // not appear in the next one.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
