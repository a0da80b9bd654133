/*
 * Performs the after-construction step for the normal-channel refresh use case: it reads the
 * transformer set from its provider and hands it to the instance's setter. The factory also calls
 * the static injectSetTransformers, so both paths set transformers the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * 普通频道的刷新
 */
public final class NormalChannelRefreshUseCase_MembersInjector implements MembersInjector<NormalChannelRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public NormalChannelRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<NormalChannelRefreshUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new NormalChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(NormalChannelRefreshUseCase instance) {
    // The provider is read on each call, so two injected instances may receive different sets if
    // the provider returns new ones.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(NormalChannelRefreshUseCase instance, Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
