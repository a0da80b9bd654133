/*
 * Injects the refresh transformer set into an existing KuaixunChannelRefreshUseCase by calling its
 * setTransformers method. injectMembers reads the stored provider on each call. The static
 * injectSetTransformers takes the set directly, and the factory calls it right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaixunChannelRefreshUseCase_MembersInjector implements MembersInjector<KuaixunChannelRefreshUseCase> {
  /**
   * Its type matches the refresh use case's setTransformers parameter, ChannelResponse in and out.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public KuaixunChannelRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(KuaixunChannelRefreshUseCase instance) {
    // The provider is queried every time, so repeated injection calls setTransformers again with a
    // newly provided set.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<KuaixunChannelRefreshUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new KuaixunChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Shared by injectMembers and the factory's provideInstance, so changes here affect both
   * injection paths.
   */
  public static void injectSetTransformers(KuaixunChannelRefreshUseCase instance, Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
