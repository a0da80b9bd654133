/*
 * Supplies the update transformer set, typed on CardUpdateRequest<Card>, from a
 * MiguTvChannelListTransformerModule. get() delegates through provideInstance to
 * proxyProvideUpdateUseCaseTransformer. That method calls the module's
 * provideUpdateUseCaseTransformer and passes the result through NonNullChecker.checkNotNull. The
 * module returns a new empty LinkedHashSet each time, and this factory caches nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final MiguTvChannelListTransformerModule module;

  public MiguTvChannelListTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      MiguTvChannelListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  /**
   * Static so the lookup can run with only a module reference. get() uses the same path.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      MiguTvChannelListTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static MiguTvChannelListTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      MiguTvChannelListTransformerModule module) {
    return new MiguTvChannelListTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      MiguTvChannelListTransformerModule instance) {
    // The returned set matches the element type MiguTvChannelListUpdateUseCase accepts in
    // setTransformers. With the module shown, that set is empty.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
