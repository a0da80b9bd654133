/*
 * Exposes MiguFullProgramTransformerModule.provideRefreshUseCaseTransformer through the
 * container's Factory interface for the @RefreshUseCaseTransformers set. get() delegates to
 * provideInstance and then to the proxy. The proxy calls the module and passes the returned set to
 * NonNullChecker with the non-@Nullable @Provides message.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> {
  private final MiguFullProgramTransformerModule module;

  public MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      MiguFullProgramTransformerModule module) {
    this.module = module;
  }

  public static MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      MiguFullProgramTransformerModule module) {
    return new MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  /**
   * Static entry point for callers that hold the module directly; it only forwards to the proxy.
   */
  public static Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> provideInstance(
      MiguFullProgramTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  /**
   * Each call makes a new set holding a new exception tips transformer followed by a new
   * invalid-card remover, in that order.
   */
  public static Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> proxyProvideRefreshUseCaseTransformer(
      MiguFullProgramTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached, so repeated calls give different sets with different transformer objects.
   */
  @Override
  public Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> get() {
    return provideInstance(module);
  }
}
