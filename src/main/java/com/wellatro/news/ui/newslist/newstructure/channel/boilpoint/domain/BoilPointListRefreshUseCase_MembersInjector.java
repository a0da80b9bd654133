/*
 * Performs the method injection for BoilPointListRefreshUseCase. It resolves the refresh
 * transformer set and passes it to setTransformers on an instance that already exists. The factory
 * calls the static injectSetTransformers right after construction. injectMembers does the same for
 * instances built elsewhere.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BoilPointListRefreshUseCase_MembersInjector
        implements MembersInjector<BoilPointListRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public BoilPointListRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Resolves the set again on every call; calling it repeatedly on one instance calls
   * setTransformers each time.
   */
  @Override
  public void injectMembers(BoilPointListRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Only wraps the provider; nothing is injected until injectMembers is called.
   */
  public static MembersInjector<BoilPointListRefreshUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new BoilPointListRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can reuse it without creating an injector. It forwards the given set
   * unchanged.
   */
  public static void injectSetTransformers(
      BoilPointListRefreshUseCase instance, Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
