/*
 * Dagger MembersInjector that completes a DNRListGetListUseCase by calling setTransformers with
 * the ChannelResponse transformer set taken from its provider.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DNRListGetListUseCase_MembersInjector
    implements MembersInjector<DNRListGetListUseCase> {
  /**
   * The provider is read on every injectMembers call, not once when this object is created.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public DNRListGetListUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<DNRListGetListUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new DNRListGetListUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * The instance must already be constructed; this step only sets its transformers.
   */
  @Override
  public void injectMembers(DNRListGetListUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Shared by injectMembers and DNRListGetListUseCase_Factory.provideInstance. The set goes
   * unchanged to the overriding setter, which passes it to NormalChannelGetListUseCase.
   */
  public static void injectSetTransformers(
          DNRListGetListUseCase instance,
          Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformer) {

    instance.setTransformers(transformer);
  }
}
