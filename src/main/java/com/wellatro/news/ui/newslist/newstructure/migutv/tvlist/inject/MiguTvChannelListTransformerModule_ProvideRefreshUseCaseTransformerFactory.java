/*
 * Supplies the refresh transformer set from a MiguTvChannelListTransformerModule. get() calls
 * provideInstance, which calls proxyProvideRefreshUseCaseTransformer. That method invokes the
 * module's provideRefreshUseCaseTransformer and checks the result with
 * NonNullChecker.checkNotNull. Nothing is cached, so each request gets a new one-element
 * LinkedHashSet holding a new GenericRefreshExceptionTipsTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> {
  private final MiguTvChannelListTransformerModule module;

  public MiguTvChannelListTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      MiguTvChannelListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> get() {
    return provideInstance(module);
  }

  /**
   * Static path shared with get(); it lets code holding only the module resolve the refresh set.
   */
  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideInstance(
      MiguTvChannelListTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static MiguTvChannelListTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      MiguTvChannelListTransformerModule module) {
    return new MiguTvChannelListTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> proxyProvideRefreshUseCaseTransformer(
      MiguTvChannelListTransformerModule instance) {
    // This is the only one of the four transformer factories whose set is non-empty. For example,
    // two get() calls give two sets, each holding its own transformer instance.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
