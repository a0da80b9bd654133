/*
 * Dagger MembersInjector that finishes a constructed DNRListLoadMoreUseCase by passing the
 * load-more ChannelResponse transformer set to its setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DNRListLoadMoreUseCase_MembersInjector
    implements MembersInjector<DNRListLoadMoreUseCase> {
  /**
   * Read again on every injectMembers call, not once when this injector is created.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public DNRListLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<DNRListLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new DNRListLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Calling this twice on one instance calls setTransformers twice, each time with the provider's
   * current result.
   */
  @Override
  public void injectMembers(DNRListLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Also called by DNRListLoadMoreUseCase_Factory.provideInstance with an already resolved set; it
   * only forwards the set to the overriding setter.
   */
  public static void injectSetTransformers(
          DNRListLoadMoreUseCase instance,
          Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }


}
