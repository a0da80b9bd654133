/*
 * Exposes MiguFullProgramTransformerModule.provideGetListUseCaseTransformer through the
 * container's Factory interface, so the @GetListUseCaseTransformers set can be requested like any
 * other dependency. get() delegates to provideInstance, which calls the proxy. The proxy invokes
 * the module method and passes the result to NonNullChecker with a message saying non-@Nullable
 * @Provides methods may not return null.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> {
  private final MiguFullProgramTransformerModule module;

  public MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory(
      MiguFullProgramTransformerModule module) {
    this.module = module;
  }

  public static MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      MiguFullProgramTransformerModule module) {
    return new MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory(module);
  }

  /**
   * Static entry point for callers that hold the module but not a factory; it adds nothing beyond
   * the proxy.
   */
  public static Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> provideInstance(
      MiguFullProgramTransformerModule module) {
    return proxyProvideGetListUseCaseTransformer(module);
  }

  /**
   * The module builds a new, empty LinkedHashSet on every call, so each call here yields a
   * distinct empty set.
   */
  public static Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> proxyProvideGetListUseCaseTransformer(
      MiguFullProgramTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideGetListUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps only the module and caches nothing from earlier calls.
   */
  @Override
  public Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> get() {
    return provideInstance(module);
  }
}
