/*
 * Dagger MembersInjector that completes a constructed DNRListRefreshUseCase by calling
 * setTransformers with the ChannelResponse transformer set from its provider.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DNRListRefreshUseCase_MembersInjector
    implements MembersInjector<DNRListRefreshUseCase> {
  /**
   * Queried on every injection, not once when the injector is created.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public DNRListRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<DNRListRefreshUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new DNRListRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Injecting the same instance again repeats the setTransformers call with whatever set the
   * provider returns at that moment.
   */
  @Override
  public void injectMembers(DNRListRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static form also used by DNRListRefreshUseCase_Factory.provideInstance; it forwards the set
   * unchanged to the overriding setter.
   */
  public static void injectSetTransformers(
          DNRListRefreshUseCase instance,
          Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
