/*
 * Injects the load-more transformer set into an already constructed KuaixunChannelLoadMoreUseCase
 * by calling its setTransformers method. injectMembers fetches the set from the stored provider on
 * each call. The static injectSetTransformers takes the set directly, and the factory uses it
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaixunChannelLoadMoreUseCase_MembersInjector implements MembersInjector<KuaixunChannelLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public KuaixunChannelLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(KuaixunChannelLoadMoreUseCase instance) {
    // The provider is queried on every call, so injecting the same instance twice calls
    // setTransformers twice with two separately provided sets.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<KuaixunChannelLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new KuaixunChannelLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Shared by injectMembers and the factory's provideInstance, so any change here alters both
   * injection paths.
   */
  public static void injectSetTransformers(KuaixunChannelLoadMoreUseCase instance, Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
