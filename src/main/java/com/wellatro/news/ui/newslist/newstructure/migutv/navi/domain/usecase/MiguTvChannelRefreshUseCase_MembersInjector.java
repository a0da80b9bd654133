/*
 * Dagger members injector for MiguTvChannelRefreshUseCase that supplies its transformer set
 * through setTransformers once the object exists. injectMembers reads the set from the provider on
 * each call. The static injectSetTransformers makes the same call with a set already in hand and
 * is the one the factory uses.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTvChannelRefreshUseCase_MembersInjector implements MembersInjector<MiguTvChannelRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider;

  public MiguTvChannelRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<MiguTvChannelRefreshUseCase> create(
      Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider) {
    return new MiguTvChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(MiguTvChannelRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(MiguTvChannelRefreshUseCase instance,
      Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
    // Calls the overriding setTransformers, which hands the set on to RefreshUseCase.
    instance.setTransformers(transformers);
  }
}
