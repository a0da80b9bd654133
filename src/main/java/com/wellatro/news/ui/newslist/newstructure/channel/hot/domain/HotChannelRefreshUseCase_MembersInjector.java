/*
 * Setter-injection half for HotChannelRefreshUseCase: it stores the provider of the refresh
 * transformer set and, for an already constructed instance, fetches that set and hands it to
 * setTransformers. The static injectSetTransformers is shared with the factory, so both paths
 * inject the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HotChannelRefreshUseCase_MembersInjector implements MembersInjector<HotChannelRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public HotChannelRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<HotChannelRefreshUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new HotChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  public static void injectSetTransformers(HotChannelRefreshUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }

  @Override
  public void injectMembers(HotChannelRefreshUseCase instance) {
    // Fetches the set from the provider on every call, so injecting the same instance twice calls
    // setTransformers twice.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
