/*
 * Performs the method injection for HotChannelLoadMoreUseCase. It reads the load-more transformer
 * set from its provider and hands it to setTransformers. The static helper is also called by the
 * factory, so both routes inject the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotChannelLoadMoreUseCase_MembersInjector
    implements MembersInjector<HotChannelLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public HotChannelLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<HotChannelLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new HotChannelLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(HotChannelLoadMoreUseCase instance) {
    // Reads the provider on every injection and passes the set it returns.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can inject a newly built instance without creating a members injector.
   */
  public static void injectSetTransformers(
      HotChannelLoadMoreUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerSet) {
    instance.setTransformers(transformerSet);
  }
}
