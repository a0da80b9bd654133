/*
 * Performs the method injection for BoilPointListLoadMoreUseCase. It resolves the load-more
 * transformer set from its provider and passes it to setTransformers on an instance that already
 * exists. The factory calls the static injectSetTransformers right after construction.
 * injectMembers does the same step for instances built elsewhere.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BoilPointListLoadMoreUseCase_MembersInjector
        implements MembersInjector<BoilPointListLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public BoilPointListLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Resolves the set again on each call. Calling this twice on one instance passes the set to
   * setTransformers twice, and the effect depends on how BaseUseCase stores it.
   */
  @Override
  public void injectMembers(BoilPointListLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Only wraps the provider; no injection happens until injectMembers is called.
   */
  public static MembersInjector<BoilPointListLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new BoilPointListLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can reuse it without creating an injector. It forwards the given set
   * unchanged.
   */
  public static void injectSetTransformers(
      BoilPointListLoadMoreUseCase instance, Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
