/*
 * Exposes MiguFullProgramTransformerModule.provideUpdateUseCaseTransformer through the container's
 * Factory interface. This supplies the @UpdateUseCaseTransformers set that the update use case
 * receives through setTransformers. get() delegates to provideInstance and the proxy, and the
 * proxy calls the module and checks the result with NonNullChecker.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final MiguFullProgramTransformerModule module;

  public MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      MiguFullProgramTransformerModule module) {
    this.module = module;
  }

  public static MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      MiguFullProgramTransformerModule module) {
    return new MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  /**
   * Static entry point for callers holding the module directly; it only forwards to the proxy.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      MiguFullProgramTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  /**
   * Each call makes a new one-element set holding a new exception tips transformer.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      MiguFullProgramTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached, so every call builds a new set through the module.
   */
  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }
}
